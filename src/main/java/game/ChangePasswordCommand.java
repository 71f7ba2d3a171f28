package game;

public final class ChangePasswordCommand extends MenuCommand {

    private final Dialog panel;
    private final TextField confirmField;
    private final TextField newPassword;
    private final TextField oldField;

    ChangePasswordCommand(String label, TextField newPwd, TextField confirmPwd,
                          TextField oldPwd, Dialog panel) {
        super(label);
        this.newPassword = newPwd;
        this.confirmField = confirmPwd;
        this.oldField = oldPwd;
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Only the new password is checked for emptiness, after trimming; the old password may be
        // empty.
        if (this.newPassword.getText().trim().equals("")) {
            DialogManager.getInstance().showMessage("M\u1eadt khẩu không được để trống.");
        } else if (!this.newPassword.getText()
                .trim()
                .equals(this.confirmField.getText().trim())) {
            DialogManager.getInstance().showMessage("Hai mật khẩu không trùng nhau.");
        } else {
            // Trimmed values are sent. The waiting dialog stays up on the panel until the server
            // replies.
            Session.getInstance().changePassword(EventHub.friendData.id,
                          this.oldField.getText().trim(),
                          this.newPassword.getText().trim());
            DialogManager.getInstance().returnTo(this.panel);
            DialogManager.getInstance().showWaiting();
        }
    }
}
