/*
 * Menu action that closes ClientState's dialog when connected. Otherwise it closes all dialogs and
 * calls openTracker. Either way that dialog then gets a TrackerCallback holding
 * EventHub.friendInfo, read at the start of run.
 */
package game;

public final class OpenTrackerCommand extends MenuAction {
    OpenTrackerCommand(FarmScreen parent, String label) {
        super(label);
    }

    public final void run() {
        ItemData itemData = EventHub.friendInfo;
        if (ClientState.connected) {
            DialogManager.getInstance().close(ClientState.getDialog());
        } else {
            DialogManager.getInstance().dismissAll();
            Session.getInstance().openTracker();
        }
        ClientState.getDialog().setCallback(new TrackerCallback(this, itemData));
    }
}
