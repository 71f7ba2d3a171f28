/*
 * Menu command that calls LoginScreen.checkUpdate with its owning screen.
 */
package game;

public final class UpdateAction extends MenuCommand {
    private final LoginScreen owner;

    UpdateAction(LoginScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        LoginScreen.checkUpdate(this.owner);
    }
}
