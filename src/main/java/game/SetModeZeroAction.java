/*
 * Menu command that switches its BetScreen to mode 0.
 */
package game;

public final class SetModeZeroAction extends MenuCommand {
    private final BetScreen owner;

    SetModeZeroAction(BetScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        this.owner.setMode((byte)0);
    }
}
