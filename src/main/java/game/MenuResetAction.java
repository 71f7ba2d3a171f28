/*
 * Menu command that calls reset() on its LoginScreen.
 */
package game;

public final class MenuResetAction extends MenuCommand {
    private final LoginScreen owner;

    MenuResetAction(LoginScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        this.owner.reset();
    }
}
