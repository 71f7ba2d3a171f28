package game;

/**
 * An entry of an inbox tab: it knows the user it came from.
 */
public class ListEntry {
    /**
     * Compared with the friend list's user ids to name a message's sender.
     */
    public int userId;
}
