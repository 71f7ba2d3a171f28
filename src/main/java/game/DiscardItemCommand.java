/*
 * Menu action that clears the owner FarmScreen's selection and closes the dialog it was built
 * with, sending nothing to the server.
 */
package game;

public final class DiscardItemCommand extends MenuAction {
    private final Dialog dialog;
    private final FarmScreen owner;

    DiscardItemCommand(FarmScreen owner, String label, Dialog dialog) {
        super(label);
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void run() {
        FarmScreen.clearSelection(this.owner);
        DialogManager.getInstance().close(this.dialog);
    }
}
