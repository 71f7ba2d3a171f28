package game;

public final class ActionHCommand extends Command {

    ActionHCommand(String label) {
        super(label);
    }

    /**
     * Delegates to AppActions.showHelp; it takes no arguments and keeps no state.
     */
    public final void execute() {
        AppActions.showHelp();
    }
}
