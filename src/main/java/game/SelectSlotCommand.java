/*
 * Menu command that opens the inbox on the highest-numbered of its four tabs that has items, or on
 * tab 0 when all are empty. It then clears flags 0 to 2 in Texts.
 */
package game;

public final class SelectSlotCommand extends MenuCommand {

    SelectSlotCommand(String label) {
        super(label);
    }

    @Override
    public final void run() {
        int selected = -1;

        // Pick the last non-empty slot
        for (int i = 0; i < 4; i++) {
            if (!InboxScreen.getInstance().tabItems[i].isEmpty()) {
                selected = i;
            }
        }

        // Example: if tabs 1 and 3 hold items, the loop leaves selected at 3.
        if (selected != -1) {
            InboxScreen.getInstance().setTab(selected);
        } else {
            InboxScreen.getInstance().setTab(0);
        }

        InboxScreen.getInstance();
        DialogManager.getInstance().openDialog(InboxScreen.getInstance());

        for (int j = 0; j < 3; j++) {
            Texts.getInstance().setFlag(j, false);
        }
    }
}
