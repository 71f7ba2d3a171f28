package game;

// Menu action that clears the dialogs and executes the panel's stored action,
// unless the panel is busy.
public final class ContinueAction extends MenuAction {

    ContinueAction(ClientState panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void run() {
        // A busy panel ignores the press entirely, so the dialogs stay open.
        if (this.panel.isBusy()) {
            return;
        }

        DialogManager.getInstance().clear();

        // The stored action is optional; with none, only the dialogs are cleared.
        if (ClientState.getAction(this.panel) != null) {
            ClientState.getAction(this.panel).execute();
        }
    }

    private final ClientState panel;

}
