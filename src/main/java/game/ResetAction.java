/*
 * Action that clears the detail screen's selection, reloads the category for its current tab, and
 * then runs its key handler.
 */
package game;

public final class ResetAction implements Action {
    private final ItemDetailScreen screen;

    ResetAction(ItemDetailScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.clearSelection();
        screen.loadCategory(screen.tab);
        // the highlight goes to the grid's selection
        screen.keyHandler.execute();
    }
}
