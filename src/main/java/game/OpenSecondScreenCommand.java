/*
 * Switches the farm screen it was built with to screen 2 when the command runs.
 */
package game;

public final class OpenSecondScreenCommand extends Command {
        
    private final FarmScreen screen;
        
    OpenSecondScreenCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        this.screen.setScreen(2);
    }
}
