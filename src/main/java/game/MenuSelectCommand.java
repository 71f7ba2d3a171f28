/*
 * Acts on the farm screen's current menu index. Index 0 switches to screen 3, and 1 to 3 open the
 * barn, shop or market. Index 4 requests a list from Session, shows a waiting view and sets
 * DefaultHandler.pendingCallback.
 */
package game;

public final class MenuSelectCommand extends Command {
        
    private final FarmScreen screen;
        
    MenuSelectCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        // An index outside 0 to 4 does nothing.
        switch (this.screen.menuIndex) {
            case 0:
                this.screen.setScreen(3);
                return;
            case 1:
                FarmScreen.openBarn(this.screen);
                return;
            case 2:
                FarmScreen.openShop(this.screen);
                return;
            case 3:
                FarmScreen.openMarket(this.screen);
                return;
            case 4:
                Session.getInstance().requestList();
                DialogManager.getInstance().showWaiting();
                // The callback holds this command and is set only after the request is sent.
                DefaultHandler.pendingCallback = new CloseDialogCallback(this);
                break;
        }
    }
}
