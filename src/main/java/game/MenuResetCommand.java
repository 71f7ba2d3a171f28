/*
 * Sends a ping through PacketSender, then switches the betting screen it holds back to mode 0.
 */
package game;

public final class MenuResetCommand extends Command {
        
    private final BetScreen screen;
        
    MenuResetCommand(BetScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        PacketSender.getInstance().sendPing();
        this.screen.setMode((byte) 0);
    }
}
