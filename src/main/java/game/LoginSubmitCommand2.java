package game;

public final class LoginSubmitCommand2
        extends MenuAction {

    private final LoginScreen screen;

    LoginSubmitCommand2(LoginScreen loginScreen, String string) {
        super(string);
        this.screen = loginScreen;
    }

    public final void run() {
        boolean valid = false;

        Settings.save("laslLoginName", this.screen.nameField.getText());
        Settings.save("laslLoginPass", this.screen.passwordField.getText());

        String userName = this.screen.nameField.getText().trim();

        LoginScreen.validateName(userName);

        if (valid |= LoginScreen.isValidName(userName)) {
            if (this.screen.passwordField.getText().trim().equals("")) {
                GameController.getInstance().showMessage("Chưa nhập mật khẩu!");
                valid = false;
            }
        }

        if (valid) {
            if (NetworkClient.isConnected()) {
                this.screen.submitLogin();
            } else {
                GameController.getInstance().showMessage(Messages.getInstance().connecting);
                this.screen.configureServer();
                this.screen.loggingIn = true;
            }
        }
    }
}
