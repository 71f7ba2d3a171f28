/*
 * Menu action that stores the grid's selected IconButton as the screen's selected item, then
 * switches the screen into purchase mode.
 */
package game;

public final class LoadCommand extends MenuAction {
    private final ItemDetailScreen screen;

    LoadCommand(ItemDetailScreen screen, String string) {
        super(string);
        this.screen = screen;
    }

    public final void run() {
        ItemDetailScreen.setSelectedItem(screen, (IconButton) ItemDetailScreen.listOf(screen).getSelected());
        ItemDetailScreen.enterPurchaseMode(screen);
    }
}
