package game;

/**
 * The picker's "Chọn": starts the game of the selected button.
 */
public final class SelectButton extends MenuAction {
    private final LoginScreen owner;

    SelectButton(LoginScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    /**
     * Starts the game named by this key's label, through StartGameAction.
     */
    public final void run() {
        new StartGameAction(this.owner, this.label).run();
    }
}
