/*
 * Action that closes all dialogs and then sends a feed code chosen by the owner's animal state.
 * State 0 sends 3 and state 1 sends 1. Any other state sends nothing and takes the wait dialog
 * down instead.
 */
package game;

public final class FeedAction implements Action {
    private final FarmScreen owner;

    FeedAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        DialogManager.getInstance().dismissAll();
        switch (FarmScreen.getAnimal(this.owner).state) {
            case 0:
                Session.getInstance().sendFeed((byte) 3);
                return;
            case 1:
                Session.getInstance().sendFeed((byte) 1);
                return;
            default:
                // dismissAll shows the wait dialog; nothing is sent, so nothing would close it
                DialogManager.getInstance().remove(DialogManager.waitDialog);
                return;
        }
    }
}
