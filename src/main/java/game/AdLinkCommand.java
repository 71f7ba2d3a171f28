/*
 * Menu command that shows a confirmation dialog with a fixed notice and passes an AdLinkAction
 * built on this command as the confirm handler. The static getOwner gives that action the
 * FarmScreen.
 */
package game;

public final class AdLinkCommand extends MenuCommand {

    private final FarmScreen owner;

    AdLinkCommand(FarmScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().showConfirm("\u0043\u1eadp nhật hack nhiều games khác tại www.downloads.example",
                   new AdLinkAction(this));
    }

    static FarmScreen getOwner(AdLinkCommand cmd) {
        return cmd.owner;
    }
}
