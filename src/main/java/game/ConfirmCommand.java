/*
 * Menu action that closes the current dialog first and then asks the server for the shop list.
 */
package game;

public final class ConfirmCommand extends MenuAction {
    ConfirmCommand(FarmScreen screen, String text) {
        super(text);
    }

    public final void run() {
        DialogManager.getInstance().close();
        NetworkClient.getInstance().requestShopList();
    }
}
