/*
 * Menu command that switches its BetScreen to mode 3.
 */
package game;

public final class SetModeThreeAction extends MenuCommand {
    private final BetScreen owner;

    SetModeThreeAction(BetScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        this.owner.setMode((byte)3);
    }
}
