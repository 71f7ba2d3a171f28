/*
 * Menu command that shows help through ChatOnAction.showHelp.
 */
package game;

public final class ShowHelpCommand2 extends Command {
        
    ShowHelpCommand2(String label) {
        super(label);
    }

    public final void execute() {
        ChatOnAction.showHelp();
    }
}
