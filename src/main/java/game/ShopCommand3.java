package game;

public final class ShopCommand3 extends MenuAction {
    ShopCommand3(FarmScreen screen, String label) {
        super(label);
    }

    /**
     * Closes all dialogs, then only asks the server for the shop list.
     */
    public final void run() {
        DialogManager.getInstance().dismissAll();
        NetworkClient.getInstance().requestShopList();
    }
}
