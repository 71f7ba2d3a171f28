/*
 * Refreshes the farm screen's list, resets an out-of-range selection, and chooses the screen to
 * show: 0 in auto mode when items exist, otherwise 1.
 */
package game;

public final class RefreshMenuCommand implements Action {
        
    private final FarmScreen screen;
        
    RefreshMenuCommand(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmScreen.refreshList(this.screen);
        if (FarmScreen.getItems(this.screen) != null && FarmScreen.getItems(this.screen).size() > 0) {
            // A selection below 0 or past the last item is reset first to 0, then to whatever
            // findFirstItem returns; with 3 items, index 5 is reset.
            if (this.screen.selectedIndex < 0 || this.screen.selectedIndex > FarmScreen.getItems(this.screen).size() - 1) {
                this.screen.selectedIndex = 0;
                this.screen.selectedIndex = this.screen.findFirstItem();
            }
            if (this.screen.autoMode) {
                this.screen.setScreen(0);
                return;
            } else {
                this.screen.setScreen(1);
                return;
            }
        }
        // A null or empty list shows screen 1 regardless of autoMode.
        this.screen.setScreen(1);
    }
}
