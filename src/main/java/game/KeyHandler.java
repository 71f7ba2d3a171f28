package game;

/**
 * Run by the barn shop's tab panel after the grid used a key: only the button at the grid's
 * selection is marked selected.
 */
public final class KeyHandler implements Action {
    private final ItemDetailScreen screen;

    KeyHandler(ItemDetailScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ItemGrid grid = ItemDetailScreen.listOf(this.screen);
        // No grid shown: there is nothing to mark.
        if (grid == null) {
            return;
        }
        // Every item must be an IconButton; at most one, at the selection, ends up selected.
        for (int i = 0; i < grid.items.size(); i++) {
            ((IconButton) grid.items.elementAt(i)).selected = i == grid.selected;
        }
    }
}
