package game;

/**
 * Run by the barn shop's tab panel on fire or a tap on the grid: while browsing, the left
 * command ("Xem") runs for the selected item.
 */
public final class PointerHandler implements Action {
    private final ItemDetailScreen screen;

    PointerHandler(ItemDetailScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ItemGrid grid = ItemDetailScreen.listOf(this.screen);
        // Nothing runs while the grid is missing or empty, or no left command is set.
        if (grid == null || grid.isEmpty() || this.screen.leftCommand == null) {
            return;
        }
        this.screen.leftCommand.run();
    }
}
