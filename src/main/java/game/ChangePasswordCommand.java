/*
 * One class serves two roles. Built with a null panel, run() opens a three-field password dialog.
 * Built with that dialog's fields and panel, run() checks the input and submits it. The dialog's
 * left key holds the second kind, so pressing it runs an instance whose fields are all set.
 */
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

    /** The inbox's "Đổi m.khẩu": run() opens the change-password dialog. */
    ChangePasswordCommand(InboxScreen inbox, String label) {
        this(label, null, null, null, null);
    }

    /**
     * The dialog: the current password, the new one and the new one again; its left key is the
     * command that checks and sends them.
     */
    private void openDialog() {
        Dialog dialog = new Dialog(GameApp.defaultFont, 0, this.label, false);
        dialog.left = 10;
        dialog.width = (GameCanvas.screenWidth - 20);
        TextField oldPwd = newPasswordField(dialog);
        TextField newPwd = newPasswordField(dialog);
        TextField confirmPwd = newPasswordField(dialog);
        dialog.addField("Mật khẩu", oldPwd);
        dialog.addField("Mật khẩu mới", newPwd);
        dialog.addField("Nhập lại mật khẩu", confirmPwd);
        // The new command gets the three fields and the dialog itself, so its panel is non-null
        // and its run() validates instead of opening another dialog.
        dialog.leftCommand = new ChangePasswordCommand(this.label, newPwd, confirmPwd, oldPwd, dialog);
        dialog.rightCommand = new DismissCommand(this, "\u0110\u00f3ng");
        // Open dialogs are closed first so the password dialog is shown by itself.
        DialogManager.getInstance().closeAll();
        DialogManager.getInstance().show(dialog);
    }

    private static TextField newPasswordField(Dialog dialog) {
        TextField field = new TextField();
        field.kind = 2;
        // Each field is one font line tall plus 10 pixels of padding, and its width leaves 10
        // pixels on each side inside the dialog.
        field.height = (GameApp.defaultFont.getHeight() + 10);
        field.width = (dialog.width - 20);
        return field;
    }

    @Override
    public final void run() {
        if (this.panel == null) {
            openDialog();
            return;
        }
        // Input is trimmed before each check, so a field of only spaces counts as empty, and " abc
        // " matches "abc".
        if (this.newPassword.getText().trim().equals("")) {
            DialogManager.getInstance().showMessage("M\u1eadt khẩu không được để trống.");
        } else if (!this.newPassword.getText()
                .trim()
                .equals(this.confirmField.getText().trim())) {
            DialogManager.getInstance().showMessage("Hai mật khẩu không trùng nhau.");
        } else {
            // Sends the friend id with the trimmed old and new passwords. The dialog is then
            // removed and a waiting indicator is shown in its place.
            Session.getInstance().changePassword(EventHub.friendData.id,
                          this.oldField.getText().trim(),
                          this.newPassword.getText().trim());
            DialogManager.getInstance().remove(this.panel);
            DialogManager.getInstance().showWaiting();
        }
    }
}
