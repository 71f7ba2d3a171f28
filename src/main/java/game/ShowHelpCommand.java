/*
 * Menu command whose run() only calls ChatOnAction.showHelp; the parent is unused.
 */
package game;

public final class ShowHelpCommand extends MenuCommand {

    ShowHelpCommand(FarmScreen parent, String label) {
        super(label);
    }

    @Override
    public final void run() {
        ChatOnAction.showHelp();
    }
}
