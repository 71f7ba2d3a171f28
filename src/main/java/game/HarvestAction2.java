/*
 * Action that closes all dialogs and then sends the server an action code chosen by the owner's
 * plot state. State 0 sends 3 and state 1 sends 1; other states send nothing.
 */
package game;

public final class HarvestAction2 implements Action {
    private final FarmScreen owner;

    HarvestAction2(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        DialogManager.getInstance().dismissAll();
        switch (FarmScreen.getPlot(this.owner).state) {
            case 0:
                Session.getInstance().sendAction((byte) 3);
                return;
            case 1:
                Session.getInstance().sendAction((byte) 1);
                return;
            default:
                return;
        }
    }
}
