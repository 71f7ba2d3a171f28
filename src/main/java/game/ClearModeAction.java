/*
 * Menu command that puts its BetScreen back into mode 0 when chosen.
 */
package game;

public final class ClearModeAction extends MenuCommand {
    private final BetScreen owner;

    ClearModeAction(BetScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        this.owner.setMode((byte)0);
    }
}
