package game;

/**
 * The friend list screen a list reply is meant for.
 */
public final class ListSource {
    private final FriendListScreen screen;

    ListSource(FriendListScreen screen) {
        this.screen = screen;
    }

    /**
     * The screen is fixed when the source is made.
     */
    static FriendListScreen unwrap(ListSource source) {
        return source.screen;
    }
}
