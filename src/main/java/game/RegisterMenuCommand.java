/*
 * When run, passes the LoginScreen3 given at construction to the static
 * LoginScreen3.showLoginMenu; the label only names the command.
 */
package game;

/**
 * "Menu" on LoginScreen3's register form.
 */
public final class RegisterMenuCommand extends MenuAction {
    /**
     * Fixed at construction, so every run acts on the same screen.
     */
    private final LoginScreen3 owner;

    RegisterMenuCommand(LoginScreen3 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        LoginScreen3.showLoginMenu(this.owner);
    }
}
