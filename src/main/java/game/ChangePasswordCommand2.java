package game;

public final class ChangePasswordCommand2 extends Command {
    
    private final InputField newPassword;
    private final InputField confirmPassword;
    private final InputField oldPassword;
    private final Form target;
    
    ChangePasswordCommand2(String label, InputField newPassword, InputField confirmPassword, InputField oldPassword, Form target) {
        super(label);
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.oldPassword = oldPassword;
        this.target = target;
    }

    /**
     * Both new fields are trimmed before comparing, so "abc " matches "abc".
     */
    public final void execute() {
        // A password of only spaces counts as blank.
        if (this.newPassword.getText().trim().equals("")) {
            Display.getInstance().showMessage("Mật khẩu không được để trống.");
            return;
        }
        if (!this.newPassword.getText().trim().equals(this.confirmPassword.getText().trim())) {
            Display.getInstance().showMessage("Hai mật khẩu không trùng nhau.");
            return;
        }
        // The old password is not checked locally; it is sent trimmed with the new one.
        ServerManager.getInstance().changePassword(Game.account.userId, this.oldPassword.getText().trim(), this.newPassword.getText().trim());
        // The form closes as soon as the request is sent, without waiting for the result.
        Display.getInstance().remove(this.target);
        Display.getInstance().close();
    }
}
