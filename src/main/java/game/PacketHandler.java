package game;

/**
 * Receives what a Connection reports: the connect result, each incoming packet and a drop.
 */
public interface PacketHandler {

    /** The connect failed. */
    void pause();

    /** The connection is open. */
    void resume();

    /** The open connection was lost. */
    void stop();

    void handlePacket(Packet packet);
}
