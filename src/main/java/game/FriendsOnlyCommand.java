package game;

/**
 * "Chỉ xem t.nhắn từ b.bè.": asks for the friend list; FriendFilter then keeps only the messages
 * from friends.
 */
public final class FriendsOnlyCommand extends MenuCommand {
    private final InboxScreen inbox;

    FriendsOnlyCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().requestList();
        DefaultHandler.pendingCallback = new FriendFilter(this.inbox);
    }
}
