package game;

/**
 * A menu command whose work is written in {@link #run()}.
 */
public abstract class MenuCommand extends MenuAction {

    /**
     * Adds nothing to MenuAction; subclasses pass the label and supply run().
     */
    public MenuCommand(String label) {
        super(label);
    }
}
