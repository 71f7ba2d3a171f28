/*
 * Closes the confirm dialog, then compares the trimmed password with the trimmed confirmation and
 * either shows a mismatch message or hands over to the owner's submitRegister.
 */
package game;

/**
 * "Đăng kí" of LoginScreen3's "Nhập lại mật khẩu" dialog: registers when both passwords match.
 */
public final class ConfirmRegisterCommand extends MenuAction {
    private final LoginScreen3 owner;
    private final Dialog dialog;

    ConfirmRegisterCommand(LoginScreen3 owner, String label, Dialog dialog) {
        super(label);
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void run() {
        // Removed before the check, so on a mismatch the message replaces the dialog instead of
        // standing over it.
        DialogManager.getInstance().remove(this.dialog);
        String password = this.owner.passwordField.getText().trim();
        if (!password.equals(LoginScreen3.getConfirmField(this.owner).getText().trim())) {
            DialogManager.getInstance().show(new Dialog(GameApp.valueFont, 0, "Hai mật khẩu không trùng nhau.", false));
            return;
        }
        this.owner.submitRegister();
    }
}
