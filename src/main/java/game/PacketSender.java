/*
 * A single shared sender holding the connection. Its static methods write packet 91 or 94 with a
 * sub-operation byte first, followed by their fields.
 */
package game;

// Token de gui packet qua server
public final class PacketSender {
    private static PacketSender instance;
    private Connection connection = null;

    static {
        Static.regClass(21);
        cinitclone();
    }

    private PacketSender() {
        this.connection = ConnectionManager.getConnection();
    }

    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    public final void sendPing() {
        // Packet 91 with sub-operation 2 and no other fields.
        Packet packet = new Packet(91);
        try {
            (packet).writer().writeByte(2);
        } catch (Exception e) {
        }
        instance.connection.send(packet);
        (packet).close();
    }

    /**
     * The static senders read the instance field, so getInstance must have been called first;
     * otherwise the NullPointerException is caught and nothing is sent.
     */
    public static void sendBet(int runnerId, int amount) {
        try {
            Packet packet;
            (packet = new Packet(91)).writer().writeByte(1);
            // The amount is written before runnerId.
            packet.writer().writeInt(amount);
            packet.writer().writeInt(runnerId);
            instance.connection.send(packet);
            (packet).close();
        } catch (Exception e) {
        }
    }

    public static void sendStatus(byte status) {
        try {
            Packet packet;
            (packet = new Packet(94)).writer().writeByte(2);
            packet.writer().writeByte(status);
            // sendStatus and sendStatusAlt differ only in this last byte: 1 here, 2 there.
            packet.writer().writeByte(1);
            instance.connection.send(packet);
            (packet).close();
        } catch (Exception e) {
        }
    }

    public static void sendStatusAlt(byte status) {
        try {
            Packet packet;
            (packet = new Packet(94)).writer().writeByte(2);
            packet.writer().writeByte(status);
            packet.writer().writeByte(2);
            instance.connection.send(packet);
            (packet).close();
        } catch (Exception e) {
        }
    }

    public static void sendRaceResult(int id, int value, byte[] data) {
        try {
            Packet packet;
            (packet = new Packet(94)).writer().writeByte(4);
            packet.writer().writeByte(id);
            packet.writer().writeByte(1);
            packet.writer().writeInt(value);
            // The length prefix lets the receiver read exactly data.length bytes that follow.
            packet.writer().writeInt(data.length);
            packet.writer().write(data);
            instance.connection.send(packet);
            (packet).close();
        } catch (Exception e) {
        }
    }

    public static void sendIndexed(int id, int value) {
        try {
            Packet packet;
            (packet = new Packet(94)).writer().writeByte(4);
            packet.writer().writeByte(id);
            // Same sub-operation as sendRaceResult; the third byte, 2, marks the form with only an
            // int value.
            packet.writer().writeByte(2);
            packet.writer().writeInt(value);
            instance.connection.send(packet);
            (packet).close();
        } catch (Exception e) {
        }
    }

    public static void cinitclone() {
    }

    /**
     * Drops the instance, so the next getInstance reads the connection again.
     */
    public static void clears() {
        instance = null;
    }
}
