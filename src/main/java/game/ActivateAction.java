package game;

/**
 * "Ok" of the activation question: closes the question and starts the activation.
 */
public final class ActivateAction extends MenuAction {
    private final Dialog dialog;
    private final Action task;

    ActivateAction(SessionHandler handler, String label, Dialog dialog, Action task) {
        super(label);
        this.dialog = dialog;
        this.task = task;
    }

    public final void run() {
        DialogManager.getInstance().remove(this.dialog);
        this.task.execute();
    }
}
