package game;

/**
 * Run by the inbox's tab panel after the list used a key: the shown tab has been looked at, so
 * its new-message mark goes.
 */
public final class InboxKeyHandler implements Action {
    private final InboxScreen inbox;

    InboxKeyHandler(InboxScreen inbox) {
        this.inbox = inbox;
    }

    public final void execute() {
        // Clears the mark of whichever tab is shown, on every key.
        this.inbox.setVisible(this.inbox.tabIndex, false);
    }
}
