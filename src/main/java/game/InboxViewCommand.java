package game;

/**
 * The inbox's "Xem": opens the selected message.
 */
public final class InboxViewCommand extends MenuCommand {
    private final InboxScreen inbox;

    InboxViewCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // Same as fire on a row (InboxSelectHandler).
        this.inbox.viewSelected();
    }
}
