/*
 * Shows the waiting dialog, requests login, registers a LoginCallback as the pending callback,
 * then opens FriendListScreen with argument 1.
 */
package game;

public final class OpenMenuCommand extends Command {
    OpenMenuCommand(String label) {
        super(label);
    }

    public final void execute() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().requestLogin();
        // Set after the request is sent, and read by DefaultHandler when the reply is handled.
        DefaultHandler.pendingCallback = new LoginCallback(this);
        FriendListScreen.getInstance().open(1);
    }
}
