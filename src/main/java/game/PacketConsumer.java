package game;

/**
 * Takes the packets PacketReceiver does not decode itself.
 */
public interface PacketConsumer {

    /**
     * The payload is read through packet.reader(), whose available() gives the bytes left.
     */
    void consume(Packet packet);
}
