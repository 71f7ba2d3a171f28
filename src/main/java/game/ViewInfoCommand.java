package game;

/**
 * "Xem t.tin": shows the logged-in user's own details.
 */
public final class ViewInfoCommand extends MenuCommand {
    ViewInfoCommand(InboxScreen inbox, String label) {
        super(label);
    }

    public final void run() {
        // Every open dialog closes first, so the details show alone on top.
        DialogManager.getInstance().closeAll();
        DialogManager.getInstance().show(new ItemDetailDialog(EventHub.friendData));
    }
}
