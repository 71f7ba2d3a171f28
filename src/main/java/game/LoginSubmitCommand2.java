/*
 * Menu action that submits the login form. It stores the raw name and password, checks that the
 * trimmed name has at least 5 characters and the password is not blank, and shows a message for
 * the first failure. It then either sends the login right away or starts a connection and marks
 * the login as pending.
 */
package game;

public final class LoginSubmitCommand2
        extends MenuAction {

    private final LoginScreen3 screen;

    LoginSubmitCommand2(LoginScreen3 loginScreen, String string) {
        super(string);
        this.screen = loginScreen;
    }

    public final void run() {
        boolean valid = false;

        // Stored before validation and untrimmed, so even rejected input is prefilled the next
        // time showLoginForm runs.
        RecordStorage.writeString("laslLoginName", this.screen.nameField.getText());
        RecordStorage.writeString("laslLoginPass", this.screen.passwordField.getText());

        String userName = this.screen.nameField.getText().trim();

        LoginScreen3.validateName(userName);

        valid = LoginScreen3.isValidName(userName);
        if (valid) {
            if (this.screen.passwordField.getText().trim().equals("")) {
                DialogManager.getInstance().showMessage("Chưa nhập mật khẩu!");
                valid = false;
            }
        }

        if (valid) {
            if (NetworkClient.isConnected()) {
                this.screen.submitLogin();
            } else {
                DialogManager.getInstance().show(Texts.getInstance().connectingText);
                this.screen.configureServer();
                // The login request is not sent in this branch; loggingIn records that it is still
                // owed once the connection opens.
                this.screen.loggingIn = true;
            }
        }
    }
}
