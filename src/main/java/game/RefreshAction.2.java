package game;

public final class RefreshAction extends MenuCommand {
    private final ShopScreen owner;

    RefreshAction(ShopScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    /**
     * Re-runs the refresh of the owning shop screen.
     */
    public final void perform() {
        this.owner.refresh();
    }
}
