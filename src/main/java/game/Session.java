package game;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends the requests no other packet builder covers, each on its own command number (102-126).
 * The server answers on the same number and DefaultHandler takes the reply: a LIST goes to
 * DefaultHandler.pendingCallback, an ACK closes the wait dialog and shows its message.
 */
public final class Session {
    private static Session instance;

    private Session() {
    }

    /**
     * All senders share one instance, which keeps no state between sends.
     */
    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /** Sends a command with no payload. */
    private void send(int command) {
        Packet packet = new Packet(command);
        // Goes out on whatever connection is current at call time.
        ConnectionManager.getConnection().send(packet);
        // Every packet is closed once it is handed to the connection. Each builder below does the
        // same after its send.
        packet.close();
    }

    /** Sends a command whose payload is one int. */
    private void sendInt(int command, int value) {
        Packet packet = new Packet(command);
        try {
            packet.writer().writeInt(value);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** Sends a command whose payload is two ints. */
    private void sendInts(int command, int first, int second) {
        Packet packet = new Packet(command);
        try {
            packet.writer().writeInt(first);
            packet.writer().writeInt(second);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** Writes a list of ids: a short count, then each id as an int. */
    private static void writeIds(DataOutputStream out, int[] ids) throws IOException {
        // The count is written as a short, so a list must stay within 32767 ids for the count to
        // read back as written.
        out.writeShort(ids.length);
        for (int i = 0; i < ids.length; i++) {
            out.writeInt(ids[i]);
        }
    }

    /** 102: the friend list the friend screen opens with (mode 1). */
    public final void requestLogin() {
        send(102);
    }

    /** 103: the list the friend screen opens in mode 4. */
    public final void requestGoto() {
        send(103);
    }

    /** 104 [int id]: the details of one user. */
    public final void requestInfo(int id) {
        sendInt(104, id);
    }

    /** 105 [int id]: removes a friend. */
    public final void deleteItem(int id) {
        sendInt(105, id);
    }

    /** 106 [UTF text]. */
    public final void sendMessage(String text) {
        Packet packet = new Packet(106);
        try {
            // writeUTF writes a two-byte length first, so the text must encode to at most 65535
            // bytes.
            packet.writer().writeUTF(text);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** 107 [int id, UTF name]: the storage's selected user. */
    public final void viewDetails(int id, String name) {
        Packet packet = new Packet(107);
        try {
            packet.writer().writeInt(id);
            packet.writer().writeUTF(name);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** 108. */
    public final void confirm() {
        send(108);
    }

    /** 109. */
    public final void goBack() {
        send(109);
    }

    /** 110: the storage's list. */
    public final void refresh() {
        send(110);
    }

    /** 111: the friends panel's list. */
    public final void requestList() {
        send(111);
    }

    /** 112: the items the item picker offers. */
    public final void requestUseList() {
        send(112);
    }

    /** The item picker's list (112) under ReconnectCommand's name. */
    public final void requestData() {
        requestUseList();
    }

    /** The item picker's list (112) under OpenTrackerCommand's name. */
    public final void openTracker() {
        requestUseList();
    }

    /** 113: the shop's list. */
    public final void requestShop() {
        send(113);
    }

    /** 114: sells everything in the storage. */
    public final void sellAll() {
        send(114);
    }

    /** 115. */
    public final void logout() {
        send(115);
    }

    /** 116 [int userId]. */
    public final void logout(int userId) {
        sendInt(116, userId);
    }

    /** 117 [int userId, UTF old password, UTF new password]. */
    public final void changePassword(int userId, String oldPassword, String newPassword) {
        Packet packet = new Packet(117);
        try {
            packet.writer().writeInt(userId);
            packet.writer().writeUTF(oldPassword);
            packet.writer().writeUTF(newPassword);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** 118: after login; the server answers with the game state (61). */
    public final void start() {
        send(118);
    }

    /**
     * 119 [byte action, int entity id]: a farm action on the plot or animal selected on the map
     * (the id of its farm push, kind 1).
     */
    public final void sendAction(byte action) {
        Packet packet = new Packet(119);
        try {
            packet.writer().writeByte(action);
            // The entity id is read while the packet is built, so the map's selection must be set
            // beforehand. The action byte comes first, then the id.
            packet.writer().writeInt(FarmScreen.getPlot(FarmScreen.getInstance()).farmId);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** The farm action (119) under FeedAction's name. */
    public final void sendFeed(byte action) {
        sendAction(action);
    }

    /** 120 [int item id, short n, n x int target id]: uses an item on targets. */
    public final void selectPlot(int itemId, int[] targetIds) {
        Packet packet = new Packet(120);
        try {
            packet.writer().writeInt(itemId);
            // targetIds must not be null: null throws before the send. An empty array sends a
            // count of 0 and no ids.
            writeIds(packet.writer(), targetIds);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** 121 [short n, n x int entity id]: removes the farm entities marked on the map. */
    public final void removeSlots(int[] indexes) {
        Packet packet = new Packet(121);
        try {
            // Same layout as the target list of 120: a short count, then one int per entity.
            writeIds(packet.writer(), indexes);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** 126: the wardrobe's items (a LIST for the pending-result slot). */
    public final void requestWardrobe() {
        send(126);
    }

    /** 122 [short n, n x int item id]: buys wardrobe items (ItemSync). */
    public final void buyItems(int[] itemIds) {
        Packet packet = new Packet(122);
        try {
            writeIds(packet.writer(), itemIds);
        } catch (IOException e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }

    /** 123 [int room id, int player id]: joins a racing room; the reply lists its runners. */
    public final void joinRoom(int roomId, int playerId) {
        // Room id first, then player id. leaveRoom uses the same layout on 124.
        sendInts(123, roomId, playerId);
    }

    /** Asks for the room's runners again: the logged-in player joins it again (123). */
    public final void refreshRoom(int roomId, String roomName) {
        // Only the room id and the id of the logged-in player go out, both read at call time.
        joinRoom(roomId, EventHub.friendData.id);
    }

    /** 124 [int room id, int player id]: leaves a racing room. */
    public final void leaveRoom(int roomId, int playerId) {
        sendInts(124, roomId, playerId);
    }

    /** 125: the racing rooms (a LIST for the pending-result slot). */
    public final void requestRooms() {
        send(125);
    }
}
