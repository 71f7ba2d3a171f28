package game;

public final class ResetAndCloseCommand extends Command {

    ResetAndCloseCommand(String label) {
        super(label);
    }

    public final void execute() {
        // State is reset before the menu closes.
        StateManager.getInstance().reset();
        ScreenManager.getInstance().closeMenu();
    }
}
