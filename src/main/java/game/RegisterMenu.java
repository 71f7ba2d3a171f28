package game;

/**
 * "Menu" on the register form: the site link and the way back to the login form.
 */
public final class RegisterMenu extends MenuAction {
    private final LoginScreen2 owner;

    RegisterMenu(LoginScreen2 owner, String label) {
        super(label);
        this.owner = owner;
    }

    /**
     * Goes back to the server menu of the login form that owns this key.
     */
    public final void run() {
        LoginScreen2.buildServerMenu(this.owner);
    }
}
