/*
 * Menu action that shows the client's menu through the dialog manager, sets the client's menuOpen
 * flag, runs its open hook, then asks the session to refresh.
 */
package game;

public final class ConnectCommand extends MenuAction {
    ConnectCommand(FarmScreen parent, String title) {
        super(title);
    }

    public void run() {
        DialogManager.getInstance().showMenu(Client.getInstance().getMenu());
        Client.getInstance().menuOpen = true;
        Client.getInstance().onMenuOpened();
        Session.getInstance().refresh();
    }
}
