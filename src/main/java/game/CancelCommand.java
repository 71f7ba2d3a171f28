/*
 * Menu action that passes its detail screen to ItemDetailScreen.reset when it runs, just as the
 * back entry does.
 */
package game;

public final class CancelCommand extends MenuAction {
    private final ItemDetailScreen screen;

    CancelCommand(ItemDetailScreen screen, String string) {
        super(string);
        this.screen = screen;
    }

    public final void run() {
        ItemDetailScreen.reset(screen);
    }
}
