package game;

// Action task that clears the current message (setMessage(null)).
public final class ClearMessageTask implements Action {

    ClearMessageTask(HelpCommand helpCommand) {
    }

    public final void execute() {
        // Passing null clears the shown message; the HelpCommand argument is unused.
        DialogManager.setMessage(null);
    }
}
