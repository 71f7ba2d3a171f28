/*
 * Command of a PhoneNickAction dialog that removes that dialog and shows a fixed message in its
 * place; the command argument is not stored.
 */
package game;

public final class PasswordRequiredAction extends MenuCommand {
    private final Dialog dialog;

    public final void run() {
        DialogManager.getInstance().remove(this.dialog);
        DialogManager.getInstance().showMessage("B\u1ea1n ph\u1ea3i s\u1eed d\u1ee5ng s\u1ed1 \u0111\u0103ng k\u00ed nick \u0111\u1ec3 l\u1ea5y m\u1eadt kh\u1ea9u");
    }

    PasswordRequiredAction(final PhoneNickAction command, final String s, final Dialog dialog) {
        super(s);
        this.dialog = dialog;
    }
}
