/*
 * Shows the farm screen when the recorded server state is 10, and the login screen otherwise. The
 * screen argument is ignored.
 */
package game;

public final class ShowScreenAction extends MenuAction {

    ShowScreenAction(FriendListScreen screen, String label) {
        super(label);
    }

    public final void run() {
        if (EventHub.state == 10) {
            DialogManager.getInstance().show(FarmScreen.getInstance());
        } else {
            DialogManager.getInstance().show(LoginScreen.getInstance());
        }
    }
}
