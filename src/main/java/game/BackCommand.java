/*
 * Menu action that passes its detail screen to ItemDetailScreen.reset when it runs.
 */
package game;

public final class BackCommand extends MenuAction {
    private final ItemDetailScreen screen;

    BackCommand(ItemDetailScreen screen, String string) {
        super(string);
        this.screen = screen;
    }

    public final void run() {
        ItemDetailScreen.reset(screen);
    }
}
