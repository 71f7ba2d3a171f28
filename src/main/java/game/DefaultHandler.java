package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Takes the packets PacketReceiver does not decode: the replies to Session's requests and to
 * the bet (91), chat texts (101) and the farm pushes (99, or 97 while the game state is 11).
 *
 * A LIST reply is [short n] then n records {int id, UTF name, int level, int value}; it becomes a
 * Vector of ItemData handed to pendingCallback, which is cleared first. An ACK reply is
 * [byte ok, UTF message]; it closes the wait dialog and shows the message.
 */
public final class DefaultHandler implements PacketConsumer {
    /** The one waiting receiver of the next LIST reply. */
    public static ResultListener pendingCallback;

    public final void consume(Packet packet) {
        try {
            DataInputStream in = packet.reader();
            switch (packet.command) {
                case 97:
                case 99:
                    farmPush(in);
                    break;
                case 101: {
                    ChatMessage message = new ChatMessage();
                    message.senderId = in.readInt();
                    message.senderName = in.readUTF();
                    message.content = in.readUTF();
                    MessageBuffer.getInstance().addMessage(message);
                    // The chat text is both buffered and listed under inbox tab 0.
                    InboxScreen.addEntry(0, message.senderId, message.senderName, message.content);
                    break;
                }
                // These commands take the LIST form; every other command from 102 to 124 is read
                // as an ACK below.
                case 91:
                case 102:
                case 103:
                case 110:
                case 111:
                case 112:
                case 113:
                case 123:
                case 125:
                case 126:
                    list(packet.command, in);
                    break;
                default:
                    // 116 is also inside 102..124, so after the close its ACK message is read and
                    // shown too.
                    if (packet.command == 116) { // the server ends the session: no drop, the login form
                        ConnectionManager.getConnection().close();
                        DialogManager.getInstance().show(Texts.getLoginScreen());
                    }
                    if (packet.command >= 102 && packet.command <= 124) {
                        // The ok byte is read and not used; only the message is shown.
                        in.readByte();
                        String message = in.readUTF();
                        DialogManager.getInstance().remove(DialogManager.waitDialog);
                        DialogManager.getInstance().showMessage(message);
                    }
                    break;
            }
        } catch (IOException e) {
            // a short packet is dropped
        }
    }

    /**
     * Builds the list and hands it over. The record's value is the price in the shop's list (113)
     * and the wardrobe's (126, whose level is the owner id, -1 for anyone), the quantity in the
     * item lists (110, 112), the finishing place in the racing lists (91 the race after a bet,
     * 123 a room's runners) and the avatar icon in the others (102, 103, 111 friends, 125 rooms).
     */
    private static void list(int command, DataInputStream in) throws IOException {
        // readShort is signed: a negative count gives an empty list, and the Vector's initial
        // capacity is clamped to 0.
        int count = in.readShort();
        Vector items = new Vector(count < 0 ? 0 : count);
        for (int i = 0; i < count; i++) {
            ItemData item = new ItemData();
            item.id = in.readInt();
            // In a LIST record userId always equals id, and playerName and kind always equal name.
            item.userId = item.id;
            item.name = in.readUTF();
            item.playerName = item.name;
            item.kind = item.name;
            item.level = in.readInt();
            int value = in.readInt();
            if (command == 126) {
                // level keeps the owner id as well; for 126 it is not a level.
                item.ownerId = item.level;
                item.price = value;
            } else if (command == 113) {
                item.price = value;
                // Shop records are longer than the rest, so reading one with the wrong layout
                // would misread every record after it.
                item.category = in.readByte(); // a shop record goes on with its shop category,
                item.lifeTime = in.readLong(); // life time and growth time (ms) and resale price
                item.growTime = in.readLong();
                item.resale = in.readInt();
            } else if (command == 110 || command == 112) {
                item.quantity = value;
            } else if (command == 91 || command == 123) {
                item.rank = value;
            } else {
                item.iconId = value;
            }
            items.addElement(item);
        }
        ResultListener callback = pendingCallback;
        // Cleared before the call, so a callback that sends a new request can set the next
        // receiver without losing it.
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(items);
        }
    }

    /**
     * A farm push: [byte kind] and the kind's fields, passed to EventHub and so to the hub.
     * 0 owner {int id, UTF name, int level, long money}; 1 entity {int id, byte x, byte y,
     * byte image, byte height, UTF name, byte flags}; 2 {int id, long time}; 3 a new view begins;
     * 4 {int id} selected; 5 {int id, int value}; 6 stop; 7 {int id} removed; 8 refresh.
     * An owner push with the player's own id, sent after each trade, also gives the player's money.
     */
    private static void farmPush(DataInputStream in) throws IOException {
        // An unknown kind reads nothing more and is ignored.
        switch (in.readByte()) {
            case 0: {
                ItemData owner = new ItemData();
                owner.id = in.readInt();
                owner.userId = owner.id;
                owner.name = in.readUTF();
                owner.playerName = owner.name;
                owner.level = in.readInt();
                owner.timestamp = in.readLong();
                if (EventHub.friendData != null && owner.id == EventHub.friendData.id) {
                    // the player's own money as the server now holds it, sent after each trade
                    EventHub.friendData.timestamp = owner.timestamp;
                }
                // friendInfo is replaced on every owner push, whether or not the id is the
                // player's own.
                EventHub.friendInfo = owner;
                break;
            }
            case 1: {
                int id = in.readInt();
                byte x = in.readByte();
                byte y = in.readByte();
                byte image = in.readByte();
                byte height = in.readByte();
                String name = in.readUTF();
                byte flags = in.readByte();
                if (EventHub.friendList == null) {
                    EventHub.clearEntries();
                }
                // An entry is added once per id; a repeated push only updates it through
                // notifyPosition.
                if (EventHub.findEntryById(id) == null) {
                    EventHub.friendList.addElement(new FriendEntry(id));
                }
                EventHub.notifyPosition(id, x, y, image, height, name, flags);
                break;
            }
            case 2: {
                // The id is taken into a local so it is read from the stream before the time.
                int id = in.readInt();
                EventHub.notifyTime(id, in.readLong());
                break;
            }
            case 3:
                // A new view drops the old entries before the listeners hear of it.
                EventHub.clearEntries();
                EventHub.notifyStart();
                break;
            case 4:
                EventHub.notifySelect(in.readInt());
                break;
            case 5: {
                int id = in.readInt();
                EventHub.notifyValue(id, in.readInt());
                break;
            }
            case 6:
                EventHub.notifyStop();
                break;
            case 7: {
                int id = in.readInt();
                // A removal that comes before any entity push only notifies.
                if (EventHub.friendList != null) {
                    EventHub.removeEntry(id);
                }
                EventHub.notifyRemove(id);
                break;
            }
            case 8:
                EventHub.notifyRefresh();
                break;
            default:
                break;
        }
    }
}
