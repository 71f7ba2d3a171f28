package game;

public final class RegisterCommand2
        extends MenuAction {

    private final LoginScreen screen;

    RegisterCommand2(LoginScreen loginScreen, String string) {
        super(string);
        this.screen = loginScreen;
    }

    public final void run() {
        this.screen.showRegisterForm();
    }
}
