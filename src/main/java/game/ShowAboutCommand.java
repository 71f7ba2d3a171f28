/*
 * Menu command that shows help through ChatOnAction; the screen argument is not stored.
 */
package game;

public final class ShowAboutCommand extends Command {
        
    ShowAboutCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void execute() {
        ChatOnAction.showHelp();
    }
}
