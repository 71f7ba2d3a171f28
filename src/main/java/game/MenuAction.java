package game;

/**
 * A command that appears in the soft-key menu.
 * Subclasses override {@link #run()} to perform the actual action.
 */
// Abstract base class for menu actions.
// Summary:
//   Holds a label String. All concrete subclasses extend this and override run().
public abstract class MenuAction {

    public MenuAction(String actionLabel) {
        super();
        // The label is public and mutable; it is the text shown in the soft-key menu.
        this.label = actionLabel;
    }

    public abstract void run();

    public String label;
}
