/*
 * Menu command that switches its BetScreen to mode 2.
 */
package game;

public final class SetModeTwoAction extends MenuCommand {
    private final BetScreen owner;

    SetModeTwoAction(BetScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        this.owner.setMode((byte)2);
    }
}
