package game;

/**
 * The inbox's "Menu": opens the options of the current tab.
 */
public final class InboxMenuCommand extends MenuCommand {
    private final InboxScreen inbox;

    InboxMenuCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // The options shown are those of the tab current when this runs.
        this.inbox.showOptions();
    }
}
