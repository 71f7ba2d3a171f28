/*
 * Menu command that shows a waiting indicator and then asks the session to log out the current
 * friend id.
 */
package game;

public final class LogoutCommand extends MenuCommand {

    LogoutCommand(String label) {
        super(label);
    }

    @Override
    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().logout(EventHub.friendData.id);
    }
}
