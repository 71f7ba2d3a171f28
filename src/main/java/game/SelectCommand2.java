package game;

public final class SelectCommand2 extends MenuCommand {

    private final FarmScreen owner;

    SelectCommand2(FarmScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        // Dispatches on the screen's highlighted menu row; rows above 4 do nothing.
        switch (owner.menuIndex) {
            case 0:
                owner.showPage(3);
                break;

            case 1:
                FarmScreen.openBarn(owner);
                break;

            case 2:
                FarmScreen.openShop(owner);
                break;

            case 3:
                FarmScreen.openMarket(owner);
                break;

            case 4:
                // ListCallback is registered to receive the reply before the waiting dialog shows
                // and the list request is sent (the reply can come at once).
                DefaultHandler.pendingCallback = new ListCallback(this);
                DialogManager.getInstance().showWaiting();
                Session.getInstance().requestList();
                break;

            default:
                break;
        }
    }
}
