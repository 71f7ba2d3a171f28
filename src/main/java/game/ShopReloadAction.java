/*
 * Menu command that runs the static ShopScreen.reload() rather than calling a method on its own
 * screen.
 */
package game;

public final class ShopReloadAction extends MenuCommand {
    private final ShopScreen owner;

    ShopReloadAction(ShopScreen screen, String s) {
        super(s);
        this.owner = screen;
    }

    public final void run() {
        ShopScreen.reload();
    }
}
