/*
 * Menu command that only calls ChatOnAction.showHelp; its parent is not used.
 */
package game;

public final class RefreshCommand2 extends MenuCommand {

    RefreshCommand2(FarmScreen parent, String label) {
        super(label);
    }

    @Override
    public final void run() {
        ChatOnAction.showHelp();
    }
}
