package game;

/**
 * Runs once the item picker has its list: the picker takes the chosen friend as its target.
 */
public final class UseItemCallback implements Action {
    private final ItemData target;

    /**
     * The owner is dropped; only the chosen friend is kept for execute.
     */
    UseItemCallback(MenuAction owner, ItemData target) {
        this.target = target;
    }

    public final void execute() {
        ClientState.getInstance().setItem(this.target);
    }
}
