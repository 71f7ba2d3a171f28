/*
 * Action that selects its fixed index in SlotManager, then calls FarmScreen.selectSlot with the
 * screen's current selectedIndex rather than that index.
 */
package game;

public final class SelectItemCommand implements Action {
        
    private final int index;
    private final FarmScreen screen;
        
    SelectItemCommand(FarmScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        SlotManager.getInstance().select(this.index);
        FarmScreen.selectSlot(this.screen, this.screen.selectedIndex);
    }
}
