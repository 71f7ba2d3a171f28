/*
 * Menu action that closes all dialogs, logs the session out, then shows the login screen from
 * Texts.
 */
package game;

public final class ExitToMenuCommand extends MenuAction {
    ExitToMenuCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void run() {
        DialogManager.getInstance().dismissAll();
        Session.getInstance().logout();
        DialogManager.getInstance().show(Texts.getLoginScreen());
    }
}
