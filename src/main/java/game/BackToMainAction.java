package game;

// Back-to-main menu action.
// Clears the dialogs and shows the FarmScreen.
public final class BackToMainAction extends MenuAction {

    /**
     * The ClientState argument is not kept; run() only clears dialogs and shows the farm screen.
     */
    BackToMainAction(ClientState clientState, String label) {
        super(label);
    }

    public final void run() {
        DialogManager.getInstance().clear();
        FarmScreen.getInstance().show();
    }
}
