package game;

/**
 * Builds the farm packets (command 97) used while the game state is 11; laid out like
 * PacketSender2's command 99.
 */
public final class FarmSender {
    private static FarmSender instance;

    private FarmSender() {
    }

    public static FarmSender getInstance() {
        if (instance == null) {
            instance = new FarmSender();
        }
        return instance;
    }

    /** 97 [0]: asks for the farm state, as 99 [0] does in state 10. */
    public final void sendCancel() {
        Packet packet = new Packet(97);
        try {
            packet.writer().writeByte(0);
        } catch (Exception e) {
        }
        // A write that throws is ignored, and the packet is sent anyway.
        ConnectionManager.getConnection().send(packet);
        // Closed after send returns; each call builds a new packet.
        packet.close();
    }

    /** 97 [1, 96, int id]: visits a friend's farm. */
    public final void harvest(int id) {
        Packet packet = new Packet(97);
        try {
            packet.writer().writeByte(1);
            // 96 always follows the 1 here, and the id goes last as a 4-byte int.
            packet.writer().writeByte(96);
            packet.writer().writeInt(id);
        } catch (Exception e) {
        }
        ConnectionManager.getConnection().send(packet);
        packet.close();
    }
}
