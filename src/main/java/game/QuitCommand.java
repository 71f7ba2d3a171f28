package game;

/**
 * "Thoát" on the login form's menu: ends the program. The form is not kept.
 */
public final class QuitCommand extends MenuAction {

    QuitCommand(LoginScreen2 owner, String label) {
        super(label);
    }

    public final void run() {
        // Runs at once with no confirmation; nothing is saved here first.
        GameMidlet.exit();
    }
}
