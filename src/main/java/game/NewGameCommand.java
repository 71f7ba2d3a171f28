/*
 * Menu action that starts GameUtils.newGame when chosen.
 */
package game;

public final class NewGameCommand extends MenuAction {
    NewGameCommand(FarmScreen parent, String label) {
        super(label);
    }

    public final void run() {
        GameUtils.newGame();
    }
}
