package game;

/**
 * An entity on the shown farm, kept in EventHub.friendList by its id.
 */
public final class FriendEntry {
    public int id;

    /**
     * Package-private, so only code in the game package can create entries.
     */
    FriendEntry(int id) {
        this.id = id;
    }
}
