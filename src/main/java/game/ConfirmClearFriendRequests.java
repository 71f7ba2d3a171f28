package game;

/**
 * The "Có" of "Xóa tất cả yêu cầu kết bạn?": empties the current tab and reloads it.
 */
public final class ConfirmClearFriendRequests implements Action {
    private final ClearFriendRequestsCommand owner;

    ConfirmClearFriendRequests(ClearFriendRequestsCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        InboxScreen inbox = ClearFriendRequestsCommand.getInbox(this.owner);
        // Only the tab open now is emptied; setTab on the same index then shows it again from the
        // emptied list.
        inbox.tabItems[inbox.tabIndex].removeAllElements();
        inbox.setTab(inbox.tabIndex);
    }
}
