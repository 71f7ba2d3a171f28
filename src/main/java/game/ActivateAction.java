package game;

/**
 * "Ok" of the activation question: closes the question and starts the activation
 * (DismissAction2 does both).
 */
public final class ActivateAction extends MenuAction {
    private final DismissAction2 action;

    ActivateAction(SessionHandler handler, String label, Dialog dialog, Action task) {
        super(label);
        // The handler is not kept. DismissAction2 gets the shared DialogManager, the label, the
        // dialog and the task.
        this.action = new DismissAction2(DialogManager.getInstance(), label, dialog, task);
    }

    public final void run() {
        this.action.run();
    }
}
