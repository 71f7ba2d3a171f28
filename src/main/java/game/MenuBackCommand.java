/*
 * Menu action that closes all dialogs, ends the session with logout, and shows the login screen
 * from Texts.
 */
package game;

public final class MenuBackCommand extends MenuAction {
    MenuBackCommand(FarmScreen parent, String label) {
        super(label);
    }

    public final void run() {
        DialogManager.getInstance().dismissAll();
        Session.getInstance().logout();
        DialogManager.getInstance().show(Texts.getLoginScreen());
    }
}
