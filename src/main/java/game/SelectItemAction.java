/*
 * Action that shows a waiting screen and asks NetworkClient to buy the chosen item, with its id
 * narrowed to a short.
 */
package game;

public final class SelectItemAction implements Action {
    private final ImageItem item;

    /**
     * The ShopScreen argument is not kept.
     */
    SelectItemAction(ShopScreen screen, ImageItem item) {
        this.item = item;
    }

    public final void execute() {
        DialogManager.getInstance().showWaiting();
        NetworkClient.getInstance().buyAvatar((short)this.item.itemId);
    }
}
