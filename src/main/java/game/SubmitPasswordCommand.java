/*
 * Menu action that checks the login form before asking for the password again. The trimmed user
 * name goes through validateName and isValidName, and an empty trimmed password shows a message.
 * buildConfirmMenu runs only when both checks pass.
 */
package game;

public final class SubmitPasswordCommand extends MenuAction {
    private final LoginScreen2 owner;

    SubmitPasswordCommand(LoginScreen2 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        String name = this.owner.userField.getText().trim();
        LoginScreen2.validateName(name);
        boolean valid = false;
        if (LoginScreen2.isValidName(name)) {
            if (this.owner.passField.getText().trim().equals("")) {
                DialogManager.getInstance().showMessage("Chưa nhập mật khẩu!");
            } else {
                valid = true;
            }
        }
        if (valid) {
            LoginScreen2.buildConfirmMenu(this.owner);
        }
    }
}
