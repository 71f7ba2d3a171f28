/*
 * Menu action that shows the client's sell dialog, marks a sale as pending, and then asks the
 * session to sell everything.
 */
package game;

public final class SellCommand extends MenuAction {
    SellCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void run() {
        DialogManager.getInstance().show(Client.getInstance().getSellDialog());
        Client.getInstance().sellPending = true;
        Session.getInstance().sellAll();
    }
}
