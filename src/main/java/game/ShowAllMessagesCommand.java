package game;

/**
 * "Xem tất cả t.nhắn.": gives the filtered tab all its messages back.
 */
public final class ShowAllMessagesCommand extends MenuCommand {
    private final InboxScreen inbox;

    ShowAllMessagesCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // Every open dialog closes first, so the restored tab is not left hidden behind one.
        DialogManager.getInstance().closeAll();
        InboxScreen.restoreTab(this.inbox);
    }
}
