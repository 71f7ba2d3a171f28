/*
 * Validates a password change form and sends it. An empty new password, or one that does not match
 * the confirmation, shows a message and leaves the dialog open. Otherwise Session receives the
 * change request, the dialog is removed and a waiting view is shown.
 */
package game;

public final class ChangePasswordCommand2 extends Command {
    
    private final TextField newPassword;
    private final TextField confirmPassword;
    private final TextField oldPassword;
    private final Dialog target;
    
    ChangePasswordCommand2(String label, TextField newPassword, TextField confirmPassword, TextField oldPassword, Dialog target) {
        super(label);
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.oldPassword = oldPassword;
        this.target = target;
    }

    public final void execute() {
        // The checks use trimmed text, so a password of only spaces counts as empty and
        // surrounding spaces are ignored in the comparison.
        if (this.newPassword.getText().trim().equals("")) {
            DialogManager.getInstance().showMessage("Mật khẩu không được để trống.");
            return;
        }
        if (!this.newPassword.getText().trim().equals(this.confirmPassword.getText().trim())) {
            DialogManager.getInstance().showMessage("Hai mật khẩu không trùng nhau.");
            return;
        }
        // The request uses the id in EventHub.friendData along with the trimmed old and new
        // passwords.
        Session.getInstance().changePassword(EventHub.friendData.id, this.oldPassword.getText().trim(), this.newPassword.getText().trim());
        DialogManager.getInstance().remove(this.target);
        DialogManager.getInstance().showWaiting();
    }
}
