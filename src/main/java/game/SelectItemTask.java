package game;

public final class SelectItemTask implements Action {

    private final int index;
    private final GameScreen owner;

    SelectItemTask(GameScreen parent, int index) {
        this.owner = parent;
        this.index = index;
    }

    @Override
    public final void execute() {
        ItemStore.getInstance().select(index);
        // Selects the screen's current selectedIndex, not this task's index.
        GameScreen.selectItem(owner, owner.selectedIndex);
    }
}
