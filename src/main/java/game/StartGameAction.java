/*
 * Start command of a login screen. It picks the mode for the selected entry from primaryModes when
 * MessageBuffer is dirty, else from secondaryModes. Mode 0 waits on ConnectDialog through a
 * listener. Mode 3 requests rooms with a StartGameTask pending. Any other mode swaps in select and
 * back commands.
 */
package game;

public final class StartGameAction extends MenuCommand {
    private final LoginScreen owner;

    StartGameAction(LoginScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        if (MessageBuffer.getInstance().dirty) {
            // Both arrays are indexed by the same selection, so each must be at least as long as
            // the list the selection comes from.
            this.owner.selectedMode = LoginScreen.primaryModes[LoginScreen.getSelected(this.owner)];
        }
        else {
            this.owner.selectedMode = LoginScreen.secondaryModes[LoginScreen.getSelected(this.owner)];
        }
        if (this.owner.selectedMode == 0) {
            // The dialog is shown if visible, otherwise a waiting screen; in both cases the
            // listener is attached afterwards.
            if (ConnectDialog.visible) {
                DialogManager.getInstance().show(ConnectDialog.getInstance());
            }
            else {
                DialogManager.getInstance().showWaiting();
            }
            ConnectDialog.getInstance().setListener(new StartGameConnectListener(this));
            return;
        }
        if (this.owner.selectedMode == 3) {
            DialogManager.getInstance().showWaiting();
            // The task is set before requestRooms is sent, so it is in place to run later.
            DefaultHandler.pendingCallback = new StartGameTask(this);
            Session.getInstance().requestRooms();
            return;
        }
        this.owner.centerCommand = LoginScreen.createSelectCommand(this.owner);
        this.owner.rightCommand = LoginScreen.createBackCommand(this.owner);
    }
}
