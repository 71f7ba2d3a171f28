/*
 * Menu command that puts the farm screen it holds back on screen 0.
 */
package game;

public final class ReturnToMainCommand extends Command {
        
    private final FarmScreen screen;
        
    ReturnToMainCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        this.screen.setScreen(0);
    }
}
