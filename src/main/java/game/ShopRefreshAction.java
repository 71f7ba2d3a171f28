/*
 * Menu command that calls refresh() on its ShopScreen.
 */
package game;

public final class ShopRefreshAction extends MenuCommand {
    private final ShopScreen owner;

    ShopRefreshAction(ShopScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        this.owner.refresh();
    }
}
