package game;

public final class ShopCommand3 extends MenuAction {
    ShopCommand3(FarmScreen screen, String label) {
        super(label);
    }

    /**
     * Closes all dialogs, then only sends a ping to the server client.
     */
    public final void run() {
        DialogManager.getInstance().dismissAll();
        NetworkClient.getInstance().requestShopList();
    }
}
