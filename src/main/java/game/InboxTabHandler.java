package game;

/**
 * Run by the tab panel after it changed the tab: a filtered tab gets all its messages back
 * before the inbox loads the new tab.
 */
public final class InboxTabHandler implements Action {
    private final InboxScreen inbox;

    InboxTabHandler(InboxScreen inbox) {
        this.inbox = inbox;
    }

    public final void execute() {
        // Restored first, so the old tab's filter does not carry into the new one.
        if (this.inbox.filtered) {
            InboxScreen.restoreTab(this.inbox);
        }
        // Read from the panel, which already holds the new tab.
        this.inbox.setTab(this.inbox.menu.category);
    }
}
