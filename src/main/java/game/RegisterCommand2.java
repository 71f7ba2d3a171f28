/*
 * Menu action that switches its login screen to the registration form.
 */
package game;

public final class RegisterCommand2
        extends MenuAction {

    private final LoginScreen3 screen;

    RegisterCommand2(LoginScreen3 loginScreen, String string) {
        super(string);
        this.screen = loginScreen;
    }

    public final void run() {
        this.screen.showRegisterForm();
    }
}
