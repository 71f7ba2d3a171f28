/*
 * Menu command that shows the ClientState dialog at once when it is loaded; otherwise it shows a
 * waiting indicator and requests the data. In both cases it installs a DismissAction holding the
 * friend info read at the start.
 */
package game;

public final class ReconnectCommand extends MenuCommand {

    ReconnectCommand(FarmScreen parent, String label) {
        super(label);
    }

    @Override
    public final void run() {
        ItemData data = EventHub.friendInfo;

        if (ClientState.loaded) {
            DialogManager.getInstance().show(ClientState.getInstance());
        } else {
            DialogManager.getInstance().showWaiting();
            Session.getInstance().requestData();
        }

        ClientState.getInstance().setCallback(new DismissAction(this, data));
    }
}
