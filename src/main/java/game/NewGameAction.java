package game;

// Clears the dialogs, resets the FarmScreen and shows it.
public final class NewGameAction extends MenuAction {

     NewGameAction(ClientState clientState, String label) {
        super(label);
    }

    public final void run() {
        DialogManager.getInstance().clear();
        // Order: getInstance, then the static reset, then show, so the shown screen is the reset
        // one.
        FarmScreen.getInstance();
        FarmScreen.reset();
        FarmScreen.getInstance().show();
    }
}
