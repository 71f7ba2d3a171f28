package game;

// Asks whether the phone number entered in the text field is the one used to register the nick,
// offering "Có"/"Không" answers. Does nothing while the field is empty.
public final class PhoneNickAction extends MenuAction {

    PhoneNickAction(ForgotPasswordCommand screen, String label, TextField host, Dialog dialog) {
        super(label);
        this.screen = screen;
        this.host = host;
        this.dialog = dialog;
    }

    public final void run() {
        // An empty field leaves the input dialog open and asks nothing.
        if (host.getText().length() == 0) {
            return;
        }

        // The input dialog is removed before the confirmation is shown, so only one of them is on
        // the stack.
        DialogManager.getInstance().remove(dialog);

        // Ask user if the phone number is a valid registration number
        Dialog confirmDialog = new Dialog(GameApp.plainFont, 0,
                "Số điện thoại này có phải là số dùng để đăng kí nick không?", false);
        confirmDialog.okAction = new ConfirmLoginAction(this, "Có", confirmDialog);
        confirmDialog.cancelAction = new PasswordRequiredAction(this, "Không", confirmDialog);

        DialogManager.getInstance().show(confirmDialog);
    }

    /**
     * These accessors let ConfirmLoginAction and PasswordRequiredAction reach the screen and the
     * typed number.
     */
    static ForgotPasswordCommand getScreen(PhoneNickAction action) {
        return action.screen;
    }

    static TextField getHost(PhoneNickAction action) {
        return action.host;
    }

    private final ForgotPasswordCommand screen;

    private final TextField host;

    private final Dialog dialog;
}
