/*
 * Switches the farm screen it holds to screen 0 when the command runs.
 */
package game;

public final class ReturnToMenuCommand extends Command {
        
    private final FarmScreen screen;
        
    ReturnToMenuCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        this.screen.setScreen(0);
    }
}
