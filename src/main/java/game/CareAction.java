/*
 * Action that closes all dialogs and then sends the server an action code chosen by the owner's
 * plot state. State 1 sends 2 and state 2 sends 3; any other state sends nothing.
 */
package game;

public final class CareAction implements Action {
    private final FarmScreen owner;

    CareAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        DialogManager.getInstance().dismissAll();
        switch (FarmScreen.getPlot(this.owner).state) {
            case 1:
                Session.getInstance().sendAction((byte) 2);
                return;
            case 2:
                Session.getInstance().sendAction((byte) 3);
                return;
            default:
                return;
        }
    }
}
