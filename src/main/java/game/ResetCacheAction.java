/*
 * Menu action that empties Cache and ignores its screen argument.
 */
package game;

public final class ResetCacheAction extends MenuAction {

    ResetCacheAction(FriendListScreen screen, String label) {
        super(label);
    }

    public final void run() {
        Cache.clear();
    }
}
