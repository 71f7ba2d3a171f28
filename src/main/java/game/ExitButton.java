/*
 * Login screen command that exits the application through GameMidlet.exit().
 */
package game;

public final class ExitButton extends MenuCommand {
    ExitButton(LoginScreen owner, String s) {
        super(s);
    }

    public final void run() {
        GameMidlet.exit();
    }
}
