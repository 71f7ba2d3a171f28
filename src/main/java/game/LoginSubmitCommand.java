/*
 * Handles the login form's submit key. It stores both fields, checks the name and password, and
 * then either logs in at once or starts a connection and flags the screen as waiting.
 */
package game;

// Saves the credentials and logs in, connecting first if needed
public final class LoginSubmitCommand extends MenuAction {
    private final LoginScreen2 screen;

    LoginSubmitCommand(LoginScreen2 screen, String title) {
        super(title);
        this.screen = screen;
    }

    public void run() {
        // Saves the fields before any check, so even rejected input prefills the form the next
        // time it opens.
        RecordStorage.writeString("laslLoginName", screen.userField.getText());
        RecordStorage.writeString("laslLoginPass", screen.passField.getText());
        String name = screen.userField.getText().trim();
        // validateName shows the name message, and isValidName then gates the password check, so
        // at most one message appears.
        LoginScreen2.validateName(name);
        boolean valid = false;
        if (LoginScreen2.isValidName(name)) {
            if (screen.passField.getText().trim().equals("")) {
                DialogManager.getInstance().showMessage("Chưa nhập mật khẩu!");
            } else {
                valid = true;
            }
        }
        if (valid) {
            if (NetworkClient.isConnected()) {
                screen.submitLogin();
            } else {
                DialogManager.getInstance().showMessage(Texts.getInstance().connectingText);
                screen.connect();
                // Marks that a login is pending on the connection just started.
                screen.loggingIn = true;
            }
        }
    }
}
