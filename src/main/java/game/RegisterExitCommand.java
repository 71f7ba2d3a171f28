package game;

/**
 * "Thoát" on LoginScreen3's register menu: back to its login form.
 */
public final class RegisterExitCommand extends MenuAction {
    private final LoginScreen3 owner;

    RegisterExitCommand(LoginScreen3 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        // The argument is always true; every exit calls showLoginForm the same way.
        this.owner.showLoginForm(true);
    }
}
