/*
 * Menu action that triggers GameUtils.collect when chosen.
 */
package game;

public final class CollectCommand extends MenuAction {
    CollectCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void run() {
        GameUtils.collect();
    }
}
