/*
 * Menu action that switches its login screen to the registration form when run.
 */
package game;

public final class RegisterCommand extends MenuAction {
    private final LoginScreen2 screen;

    RegisterCommand(LoginScreen2 screen, String title) {
        super(title);
        this.screen = screen;
    }

    public void run() {
        screen.showRegisterMenu();
    }
}
