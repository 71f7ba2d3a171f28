/*
 * Menu action that opens the game menu through GameUtils.openMenu.
 */
package game;

public final class BuyCommand extends MenuAction {
    BuyCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void run() {
        GameUtils.openMenu();
    }
}
