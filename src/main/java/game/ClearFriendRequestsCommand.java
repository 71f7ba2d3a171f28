/*
 * Menu action that asks the user to confirm before clearing every friend request.
 * ConfirmClearFriendRequests receives this command and gets the inbox back through the static
 * getInbox accessor.
 */
package game;

public final class ClearFriendRequestsCommand extends MenuAction {
    private final InboxScreen inbox;

    ClearFriendRequestsCommand(InboxScreen inbox, String text) {
        super(text);
        this.inbox = inbox;
    }

    public final void run() {
        DialogManager.getInstance().showConfirm("Xóa tất cả yêu cầu kết bạn?", new ConfirmClearFriendRequests(this));
    }

    static InboxScreen getInbox(ClearFriendRequestsCommand command) {
        return command.inbox;
    }
}
