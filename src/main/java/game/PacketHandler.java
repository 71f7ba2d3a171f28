package game;

/**
 * Receives what a Connection reports: the connect result, each incoming packet and a drop.
 */
public interface PacketHandler {

    /** The connect failed. */
    void connectFailed();

    /** The connection is open. */
    void connected();

    /** The open connection was lost. */
    void connectionLost();

    /**
     * Called for each incoming packet; the payload is read through packet.reader().
     */
    void handlePacket(Packet packet);
}
