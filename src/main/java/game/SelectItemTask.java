/*
 * Action that selects the stored index in SlotManager, then has FarmScreen select the screen's
 * current selectedIndex, which may differ from the stored index.
 */
package game;

public final class SelectItemTask implements Action {

    private final int index;
    private final FarmScreen owner;

    SelectItemTask(FarmScreen parent, int index) {
        this.owner = parent;
        this.index = index;
    }

    @Override
    public final void execute() {
        SlotManager.getInstance().select(index);
        FarmScreen.selectSlot(owner, owner.selectedIndex);
    }
}
