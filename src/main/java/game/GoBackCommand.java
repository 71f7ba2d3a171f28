/*
 * Menu action whose run simply calls goBack on the login screen it was built with.
 */
package game;

public final class GoBackCommand
        extends MenuAction {

    private final LoginScreen2 owner;

    GoBackCommand(LoginScreen2 screen, String string) {
        super(string);
        this.owner = screen;
    }

    public final void run() {
        this.owner.goBack();
    }
}
