/*
 * Switches the betting screen to mode 2 only when it has a bet runner; otherwise the command does
 * nothing.
 */
package game;

public final class ThirdActionCommand extends Command {
        
    private final BetScreen screen;
        
    ThirdActionCommand(BetScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.betRunner != null) {
            this.screen.setMode((byte) 2);
        }
    }
}
