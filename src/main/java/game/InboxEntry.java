package game;

/**
 * An inbox message built from a received chat message; type is the packet it came in (5).
 */
public final class InboxEntry extends InboxMessage {
    /**
     * This class gives type no value; whoever builds the entry sets it.
     */
    public int type;
}
