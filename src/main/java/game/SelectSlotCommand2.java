/*
 * Opens the shared inbox screen on a tab that has content, then hides three of its parts.
 */
package game;

public final class SelectSlotCommand2 extends Command {
    
    SelectSlotCommand2(String label) {
        super(label);
    }

    public final void execute() {
        int selected = -1;
        // The loop keeps the last non-empty tab of the four, so with tabs 1 and 3 filled, tab 3
        // opens; with all tabs empty, tab 0 opens.
        for (int t = 0; t < 4; t++) {
            InboxScreen inbox = InboxScreen.getInstance();
            if (!inbox.tabItems[t].isEmpty()) {
                selected = t;
            }
        }
        if (selected != -1) {
            InboxScreen.getInstance().setTab(selected);
        } else {
            InboxScreen.getInstance().setTab(0);
        }
        DialogManager.getInstance().show(InboxScreen.getInstance());
        // Visibility flags 0 to 2 are cleared after the inbox is shown.
        for (int t = 0; t < 3; t++) {
            InboxScreen.getInstance().setVisible(t, false);
        }
    }
}
