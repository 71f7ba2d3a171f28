/*
 * Menu action that opens the game menu through GameUtils.openMenu.
 */
package game;

public final class ContinueCommand extends MenuAction {
    ContinueCommand(FarmScreen parent, String label) {
        super(label);
    }

    public final void run() {
        GameUtils.openMenu();
    }
}
