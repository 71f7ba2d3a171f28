package game;

public final class ShowHelpCommand extends Command {
        
    ShowHelpCommand(String label) {
        super(label);
    }

    public final void execute() {
        // Opens the help view.
        Sessions.showHelp();
    }
}
