package game;

public final class DiscardItemCommand extends MenuAction {
    private final Dialog item;
    private final FarmScreen owner;

    DiscardItemCommand(FarmScreen owner, String label, Dialog item) {
        super(label);
        this.owner = owner;
        this.item = item;
    }

    /**
     * Like removal, but it only clears the selection and closes the dialog. Nothing is sent.
     */
    public final void run() {
        FarmScreen.clearSelection(this.owner);
        DialogManager.getInstance().close(this.item);
    }
}
