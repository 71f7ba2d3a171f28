package game;

/**
 * "Không" in LoginScreen3's forgot-password question: only the registered number gets the
 * password.
 */
public final class RejectPhoneCommand extends MenuAction {
    private final Dialog dialog;

    RejectPhoneCommand(RegisterNickCommand command, String label, Dialog dialog) {
        super(label);
        this.dialog = dialog;
    }

    public final void run() {
        // Closes the question first, then tells the player that only the registered number gets
        // the password.
        DialogManager.getInstance().remove(this.dialog);
        DialogManager.getInstance().showMessage("B\u1ea1n ph\u1ea3i s\u1eed d\u1ee5ng s\u1ed1 \u0111\u0103ng k\u00ed nick \u0111\u1ec3 l\u1ea5y m\u1eadt kh\u1ea9u");
    }
}
