/*
 * Menu command for the farm screen that exits the application through AppActions.
 */
package game;

public final class LeaveCommand extends Command {
        
    LeaveCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void execute() {
        AppActions.exit();
    }
}
