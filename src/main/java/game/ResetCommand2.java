/*
 * Menu action that clears all dialogs, puts the owner screen in mode 2, and refreshes its panel
 * only when one exists.
 */
package game;

public final class ResetCommand2 extends MenuAction {
    private final FarmScreen owner;

    ResetCommand2(FarmScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        DialogManager.getInstance().clearAll();
        this.owner.setMode(2);
        if (this.owner.panel != null) {
            FarmScreen.refreshPanel(this.owner);
        }
    }
}
