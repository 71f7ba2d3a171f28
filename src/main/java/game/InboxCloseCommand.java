package game;

/**
 * The inbox's "Đóng": puts a filtered tab back to all its messages, then closes the inbox.
 */
public final class InboxCloseCommand extends MenuCommand {
    private final InboxScreen inbox;

    InboxCloseCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // Restored before removing, so the tab holds all its messages when the inbox opens again.
        if (this.inbox.filtered) {
            InboxScreen.restoreTab(this.inbox);
        }
        DialogManager.getInstance().remove(this.inbox);
    }
}
