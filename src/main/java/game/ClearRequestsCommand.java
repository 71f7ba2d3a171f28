package game;

/**
 * "Xóa tất cả" on the friend-request tab: the same as ClearFriendRequestsCommand.
 */
public final class ClearRequestsCommand extends MenuCommand {
    private final InboxScreen inbox;

    ClearRequestsCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // Each run builds a new ClearFriendRequestsCommand with this inbox and label.
        new ClearFriendRequestsCommand(this.inbox, this.label).run();
    }
}
