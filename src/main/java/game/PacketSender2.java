/*
 * Builds outgoing packets and sends them over the Connection taken from ConnectionManager when the
 * singleton is created. Each method creates a Packet with a command number, writes fixed leading
 * bytes and then its arguments, sends the packet and closes it. Most requests go under command 99,
 * where the first two bytes pick the request. sendSelect and sendCount use command 96, sendText
 * uses 101 and sendCancel uses 98.
 */
package game;

public final class PacketSender2 {
    private static PacketSender2 instance;
    /**
     * Fixed at construction; calling clears() and then getInstance() fetches it again.
     */
    private Connection connection;

    private PacketSender2() {
        this.connection = ConnectionManager.getConnection();
    }

    public static PacketSender2 getInstance() {
        if (PacketSender2.instance == null) {
            PacketSender2.instance = new PacketSender2();
        }
        return PacketSender2.instance;
    }

    /**
     * Sends a packet whose whole body is the one byte b.
     */
    private void sendSimple(final int command, final byte b) {
        final Packet packet = new Packet(command);
        try {
            packet.writer().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 with a leading 2, then n2 as a byte, then n as an int. The wire order is the
     * reverse of the argument order: sendCommand(500, 7) writes 2, 7, 500.
     */
    public final void sendCommand(final int n, final int n2) {
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(2);
            packet.writer().writeByte(n2);
            packet.writer().writeInt(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 with the bytes 2 and 85, then n and n2 as ints.
     */
    public final void sendTransfer(final int n, final int n2) {
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(2);
            packet.writer().writeByte(85);
            packet.writer().writeInt(n);
            packet.writer().writeInt(n2);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 with 2 and 84, then n and n2 as ints. InboxScreen calls it with n2 set to 1 to
     * answer a request from a declined user.
     */
    public final void sendRequest(final int n, final int n2) {
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(2);
            packet.writer().writeByte(84);
            packet.writer().writeInt(n);
            packet.writer().writeInt(n2);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Choice 3 asks NetworkClient for the avatar list and sends nothing here. Choices 0, 1 and 2
     * map to 121, 122 and 123, and any other value to 121; for example, 5 gives 121. The packet
     * then holds 3, that byte, 0 and 100.
     */
    public final void sendPlayChoice(final int n) {
        if (n == 3) {
            NetworkClient.getInstance().requestAvatarList();
            return;
        }
        int b;
        switch (n) {
            case 0: {
                b = 121;
                break;
            }
            case 1: {
                b = 122;
                break;
            }
            case 2: {
                b = 123;
                break;
            }
            default: {
                b = 121;
                break;
            }
        }
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(3);
            packet.writer().writeByte(b);
            packet.writer().writeByte(0);
            packet.writer().writeByte(100);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 with 3 and 94, then an id and a count as ints. BuyItemAction passes the selected
     * item id and the quantity.
     */
    public final void sendPlay(final int n, final int n2) {
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(3);
            packet.writer().writeByte(94);
            packet.writer().writeInt(n);
            packet.writer().writeInt(n2);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 with 1 and 96, then a single int.
     */
    public final void sendPlayId(final int n) {
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(1);
            packet.writer().writeByte(96);
            packet.writer().writeInt(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 carrying only the byte 0.
     */
    public final void sendPing() {
        this.sendSimple(99, (byte)0);
    }

    /**
     * Command 96 with 10 and 1, then n as an int and n2 narrowed to a byte.
     */
    public final void sendSelect(final int n, final int n2) {
        final Packet packet = new Packet(96);
        try {
            packet.writer().writeByte(10);
            packet.writer().writeByte(1);
            packet.writer().writeInt(n);
            packet.writer().writeByte(n2);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 96 with 10 and 2, then n as an int.
     */
    public final void sendCount(final int n) {
        final Packet packet = new Packet(96);
        try {
            packet.writer().writeByte(10);
            packet.writer().writeByte(2);
            packet.writer().writeInt(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 99 with 2 and 86 and no further data; LeaveAction sends it behind a waiting screen.
     */
    public final void sendLogout() {
        final Packet packet = new Packet(99);
        try {
            packet.writer().writeByte(2);
            packet.writer().writeByte(86);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 101 carrying one UTF string.
     */
    public final void sendText(final String s) {
        final Packet packet = new Packet(101);
        try {
            packet.writer().writeUTF(s);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 98 carrying only the byte 2.
     */
    public final void sendCancel() {
        this.sendSimple(98, (byte)2);
    }

    public static void cinitclone() {
    }

    /**
     * Forgets the singleton; the next getInstance() builds a new one and looks up the connection
     * again.
     */
    public static void clears() {
        instance = null;
    }

    static {
        Static.regClass(0x1E);
        cinitclone();
    }
}
