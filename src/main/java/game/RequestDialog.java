package game;

/**
 * A friend request opened from the inbox. "Có" accepts it (2), "Không" declines it (1) and
 * "Thôi" (CancelCommand2) answers 0: the request stays and the list shows again. ShowListCommand
 * would do the same without the ping; a dialog has no fourth key for it.
 */
public final class RequestDialog extends Dialog {
    private final InboxScreen inbox;
    /** The request an answer goes to; null once it is answered. */
    public InboxMessage acceptData;
    public InboxMessage declineData;

    RequestDialog(InboxScreen inbox, InboxMessage request) {
        super(GameApp.font, 0, request.body, false);
        this.inbox = inbox;
        this.acceptData = request;
        this.declineData = request;
        this.leftCommand = new AcceptCommand(this, "C\u00f3");
        this.rightCommand = new DeclineCommand(this, "Kh\u00f4ng");
        this.centerCommand = new CancelCommand2(this, "Th\u00f4i");
    }

    /**
     * Closes the dialog. Codes 1 and 2 send the answer (99 [2, 84, user id, code]) and take the
     * request out of its tab; after a decline the inbox offers to decline the user's next requests
     * by itself.
     */
    final void respond(byte code) {
        // Both fields hold the same request until it is answered. Either one will do, and both
        // null means it was already answered.
        InboxMessage request = this.acceptData != null ? this.acceptData : this.declineData;
        DialogManager.getInstance().remove(this);
        // Code 0, or a second answer, only closes the dialog and sends nothing.
        if (code == 0 || request == null) {
            return;
        }
        PacketSender2.getInstance().sendRequest(request.userId, code);
        // Cleared after the send, so a repeated answer finds null and sends nothing.
        this.acceptData = null;
        this.declineData = null;
        this.inbox.tabItems[this.inbox.tabIndex].removeElement(request);
        // Shows the same tab again, so the removed request leaves the list.
        this.inbox.setTab(this.inbox.tabIndex);
        if (code == 1) {
            InboxScreen.promptAutoDecline(this.inbox, request.userId, request.title);
        }
    }

    /** The list the request was opened from. */
    static Screen getList(RequestDialog dialog) {
        return dialog.inbox;
    }
}
