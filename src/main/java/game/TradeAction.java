package game;

public final class TradeAction extends MenuCommand {
    private final ShopScreen owner;

    TradeAction(ShopScreen screen, String s) {
        super(s);
        this.owner = screen;
    }

    /**
     * If items are already loaded and cached, this only refreshes. Otherwise an empty catalog does
     * not keep the last grid but shows empty, category 3 opens the special list, and every other
     * category opens the normal list.
     */
    public final void run() {
        if (this.owner.loaded && ItemCatalog.getCachedCount(this.owner.category) > 0) {
            this.owner.refresh();
            return;
        }
        final ImageItem[] items = ItemCatalog.getItems(this.owner.category);
        if (items == null || items.length == 0) {
            ShopScreen.showItemList(this.owner);
            return;
        }
        if (this.owner.category != 3) {
            ShopScreen.showItemList(this.owner);
            return;
        }
        ShopScreen.showSpecialList(this.owner);
    }
}
