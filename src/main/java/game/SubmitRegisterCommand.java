package game;

/**
 * "Đăng kí" on LoginScreen3's register form: with a valid name and a password, asks for the
 * password again.
 */
public final class SubmitRegisterCommand extends MenuAction {
    private final LoginScreen3 owner;

    SubmitRegisterCommand(LoginScreen3 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        String name = this.owner.nameField.getText().trim();
        // validateName runs first on the trimmed name; only isValidName decides whether to go on.
        LoginScreen3.validateName(name);
        if (!LoginScreen3.isValidName(name)) {
            return;
        }
        // A password made only of spaces counts as empty.
        if (this.owner.passwordField.getText().trim().equals("")) {
            DialogManager.getInstance().showMessage("Chưa nhập mật khẩu!");
            return;
        }
        LoginScreen3.showPasswordConfirm(this.owner);
    }
}
