package game;

public final class ResetCommand3 extends Command {

    /**
     * The list argument is not stored; execute closes the top layer of the DialogManager.
     */
    ResetCommand3(Client list, String s) {
        super(s);
    }

    public final void execute() {
        DialogManager.getInstance().refresh();
    }
}
