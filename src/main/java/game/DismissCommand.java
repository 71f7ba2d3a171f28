package game;

/**
 * "Đóng" of a panel or chat: closes the top layer, which is the one whose key was pressed.
 */
public final class DismissCommand extends MenuAction {
    /**
     * Neither the owner nor this class keeps state; only the label reaches MenuAction.
     */
    DismissCommand(Object owner, String label) {
        super(label);
    }

    public final void run() {
        DialogManager.getInstance().refresh();
    }
}
