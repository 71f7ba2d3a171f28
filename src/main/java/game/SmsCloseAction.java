/*
 * Removes the given sending dialog from the dialog manager when run; the session handler argument
 * is not stored.
 */
package game;

/**
 * "Đóng" of the sending dialog.
 */
public final class SmsCloseAction extends MenuAction {
    private final Dialog dialog;

    SmsCloseAction(SessionHandler handler, String label, Dialog dialog) {
        super(label);
        this.dialog = dialog;
    }

    public final void run() {
        DialogManager.getInstance().remove(this.dialog);
    }
}
