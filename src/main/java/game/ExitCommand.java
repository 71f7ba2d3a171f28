/*
 * Menu command that exits the application through AppActions; the owner argument is not stored.
 */
package game;

public final class ExitCommand extends Command {
        
    ExitCommand(LoginScreen3 owner, String label) {
        super(label);
    }

    public final void execute() {
        AppActions.exit();
    }
}
