package game;

public final class ResetAction extends MenuCommand {
    private final MainMenuScreen owner;

    ResetAction(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    /**
     * Resets the owning main menu screen in place.
     */
    public final void perform() {
        this.owner.reset();
    }
}
