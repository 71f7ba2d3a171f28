package game;

/**
 * Run by the tab panel when fire is pressed on a row: opens the selected message.
 */
public final class InboxSelectHandler implements Action {
    private final InboxScreen inbox;

    InboxSelectHandler(InboxScreen inbox) {
        this.inbox = inbox;
    }

    public final void execute() {
        // Same as the "Xem" command, so fire and the menu act alike.
        this.inbox.viewSelected();
    }
}
