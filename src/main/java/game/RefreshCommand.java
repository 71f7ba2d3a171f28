/*
 * Menu action that calls DialogManager's refresh when it runs; the screen argument is not kept.
 */
package game;

public final class RefreshCommand extends MenuAction {
    RefreshCommand(ItemDetailScreen screen, String text) {
        super(text);
    }

    public final void run() {
        DialogManager.getInstance().refresh();
    }
}
