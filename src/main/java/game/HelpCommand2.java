/*
 * Menu command whose run() only calls ChatOnAction.showHelp; the parent is ignored.
 */
package game;

public final class HelpCommand2 extends MenuCommand {

    HelpCommand2(FarmScreen parent, String label) {
        super(label);
    }

    @Override
    public final void run() {
        ChatOnAction.showHelp();
    }
}
