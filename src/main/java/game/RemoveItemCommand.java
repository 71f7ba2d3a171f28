/*
 * Menu action that clears the FarmScreen's selection, closes its own dialog and then all the
 * others, and asks the session to remove the slots at the given indexes.
 */
package game;

public final class RemoveItemCommand extends MenuAction {
    private final Dialog dialog;
    private final int[] indexes;
    private final FarmScreen owner;

    RemoveItemCommand(FarmScreen owner, String label, Dialog dialog, int[] indexes) {
        super(label);
        this.owner = owner;
        this.dialog = dialog;
        this.indexes = indexes;
    }

    public final void run() {
        FarmScreen.clearSelection(this.owner);
        DialogManager.getInstance().close(this.dialog);
        DialogManager.getInstance().dismissAll();
        Session.getInstance().removeSlots(this.indexes);
    }
}
