package game;

public final class SubmitPasswordCommand extends MenuAction {
    private final LoginScreen owner;

    SubmitPasswordCommand(LoginScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        String name = this.owner.nameField.getText().trim();
        // validateName runs on every submit. The confirm step opens only for a valid name with a
        // non-blank trimmed password.
        LoginScreen.validateName(name);
        boolean valid = false;
        if (LoginScreen.isValidName(name)) {
            if (this.owner.labelX.getText().trim().equals("")) {
                DialogManager.getInstance().showMessage("Chưa nhập mật khẩu!");
            } else {
                valid = true;
            }
        }
        if (valid) {
            LoginScreen.showPasswordConfirm(this.owner);
        }
    }
}
