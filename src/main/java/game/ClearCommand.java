/*
 * Menu action that empties Cache when it runs; the farm screen argument is not kept.
 */
package game;

public final class ClearCommand extends MenuAction {
    ClearCommand(FarmScreen screen, String text) {
        super(text);
    }

    public final void run() {
        Cache.clear();
    }
}
