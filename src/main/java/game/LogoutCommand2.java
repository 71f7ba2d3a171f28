/*
 * Shows a waiting view, then asks Session to log out the account whose id is in
 * EventHub.friendData.
 */
package game;

public final class LogoutCommand2 extends Command {
        
    LogoutCommand2(String label) {
        super(label);
    }

    public final void execute() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().logout(EventHub.friendData.id);
    }
}
