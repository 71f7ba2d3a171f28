/*
 * Menu command that shows, as a message, the entry of BetScreen.getDetails that getDetailIndex
 * picks for its screen.
 */
package game;

public final class ShowDetailAction extends MenuCommand {
    private final BetScreen owner;

    ShowDetailAction(BetScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        DialogManager.getInstance().showMessage(BetScreen.getDetails(this.owner)[BetScreen.getDetailIndex(this.owner)]);
    }
}
