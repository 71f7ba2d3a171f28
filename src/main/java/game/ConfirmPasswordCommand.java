/*
 * Menu action that compares the trimmed password and confirmation fields of a LoginScreen2. The
 * alert is closed either way. On a mismatch an error dialog takes its place, and on a match
 * attemptLogin runs.
 */
package game;

public final class ConfirmPasswordCommand extends MenuAction {
    private final Dialog alert;
    private final LoginScreen2 owner;

    ConfirmPasswordCommand(LoginScreen2 owner, String label, Dialog alert) {
        super(label);
        this.owner = owner;
        this.alert = alert;
    }

    public final void run() {
        if (!this.owner.passField.getText().trim().equals(LoginScreen2.confirmFieldOf(this.owner).getText().trim())) {
            DialogManager.getInstance().close(this.alert);
            Dialog errorDialog = new Dialog(GameApp.valueFont, 0, "Hai mật khẩu không trùng nhau.", false);
            DialogManager.getInstance().show(errorDialog);
            return;
        }
        DialogManager.getInstance().close(this.alert);
        this.owner.attemptLogin();
    }
}
