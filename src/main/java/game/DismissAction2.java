package game;

// Menu action that removes a dialog, then executes the next task.
public final class DismissAction2 extends MenuAction {

    DismissAction2(DialogManager manager, String label, Dialog dialog, Action task) {
        super(label);
        this.manager = manager;
        this.dialog = dialog;
        this.task = task;
    }

    public final void run() {
        // Remove the current dialog
        this.manager.remove(this.dialog);

        this.task.execute();
    }

    private final DialogManager manager;

    private final Dialog dialog;

    private final Action task;
}
