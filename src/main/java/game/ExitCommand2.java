/*
 * Shows the waiting dialog, requests a goto from Session, then opens the FriendListScreen with
 * argument 4.
 */
package game;

public final class ExitCommand2 extends Command {
    ExitCommand2(String string) {
        super(string);
    }

    public final void execute() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().requestGoto();
        FriendListScreen.getInstance().open(4);
    }
}
