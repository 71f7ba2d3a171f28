package game;

public final class RegisterCommand
        extends MenuAction {

    private final LoginScreen screen;

    RegisterCommand(LoginScreen loginScreen, String string) {
        super(string);
        this.screen = loginScreen;
    }

    public final void run() {
        this.screen.showRegisterForm();
    }
}
