package game;

/**
 * "Chỉ xem t.nhắn từ b.bè.": asks for the friend list; FriendFilter then keeps only the messages
 * from friends. No wait dialog: FriendFilter would leave it up.
 */
public final class FriendsOnlyCommand extends MenuCommand {
    private final InboxScreen inbox;

    FriendsOnlyCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // The filter must be pending before the request goes out, so the reply finds it.
        DefaultHandler.pendingCallback = new FriendFilter(this.inbox);
        Session.getInstance().requestList();
    }
}
