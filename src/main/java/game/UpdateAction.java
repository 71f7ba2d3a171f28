package game;

public final class UpdateAction extends MenuCommand {
    private final MainMenuScreen owner;

    UpdateAction(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    /**
     * Runs the update check for the owning main menu screen.
     */
    public final void run() {
        MainMenuScreen.checkUpdate(this.owner);
    }
}
