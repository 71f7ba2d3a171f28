/*
 * Shows the ClientState dialog when its data is loaded; otherwise it shows a waiting view and
 * requests the use list. In both cases it sets an ItemActionTask holding EventHub.friendInfo as
 * ClientState's callback.
 */
package game;

public final class StartGameCommand extends Command {
        
    StartGameCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void execute() {
        // friendInfo is read before the branch, so the task keeps the value from the moment the
        // command runs.
        ItemData itemData = EventHub.friendInfo; 
        if (ClientState.loaded) {
            DialogManager.getInstance().show(ClientState.getInstance());
        } else {
            DialogManager.getInstance().showWaiting();
            Session.getInstance().requestUseList();
        }
        ClientState.getInstance().setCallback(new ItemActionTask(this, itemData));
    }
}
