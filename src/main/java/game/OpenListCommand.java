/*
 * Menu command that builds an ItemDetailDialog from EventHub.friendInfo and opens it; run() does
 * not use the stored FarmScreen.
 */
package game;

public final class OpenListCommand extends MenuCommand {

    private final FarmScreen owner;

    OpenListCommand(FarmScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        ItemDetailDialog panel = new ItemDetailDialog(EventHub.friendInfo);
        DialogManager.getInstance().openDialog(panel);
    }
}
