package game;

/**
 * A menu command whose work is written in {@link #execute()}.
 */
public abstract class Command extends MenuAction {

    public Command(String label) {
        super(label);
    }

    /**
     * Final, so subclasses put their work only in execute.
     */
    public final void run() {
        execute();
    }

    public abstract void execute();
}
