/*
 * Switches the betting screen to mode 1 only when it has a placed runner; otherwise the command
 * does nothing.
 */
package game;

public final class SecondActionCommand extends Command {
        
    private final BetScreen screen;
        
    SecondActionCommand(BetScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.placedRunner != null) {
            this.screen.setMode((byte) 1);
        }
    }
}
