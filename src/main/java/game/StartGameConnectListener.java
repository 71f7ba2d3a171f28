package game;

/**
 * Runs once the farm's connection is up: the hub opens. The picker's action is not kept.
 */
public final class StartGameConnectListener implements Action {

    /**
     * The action is taken but not kept; execute always opens the hub.
     */
    StartGameConnectListener(StartGameAction action) {
    }

    public final void execute() {
        DialogManager.getInstance().show(FarmScreen.getInstance());
    }
}
