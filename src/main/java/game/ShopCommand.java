/*
 * Menu command that shows a waiting indicator, requests shop data from the session and sets
 * ShopScreen to mode 2.
 */
package game;

public final class ShopCommand extends MenuCommand {

    ShopCommand(FarmScreen parent, String label) {
        super(label);
    }

    @Override
    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().requestShop();
        ShopScreen.getInstance().setMode((byte) 2);
    }
}
