package game;

/**
 * A friend request: the user who asked.
 */
public final class FriendRequest {
    public int friendId;

    /**
     * Package-private, so only game code makes one; friendId is kept as given, unchecked.
     */
    FriendRequest(int friendId) {
        this.friendId = friendId;
    }
}
