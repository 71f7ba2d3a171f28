/*
 * Menu command that, like the other help commands, only calls ChatOnAction.showHelp.
 */
package game;

public final class ShowTipCommand extends MenuCommand {

    ShowTipCommand(FarmScreen parent, String label) {
        super(label);
    }

    @Override
    public final void run() {
        ChatOnAction.showHelp();
    }
}
