/*
 * Menu command whose execute calls ChatOnAction.back; the screen argument is not stored.
 */
package game;

public final class FarmBackCommand extends Command {
        
    FarmBackCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void execute() {
        ChatOnAction.back();
    }
}
