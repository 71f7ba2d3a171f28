/*
 * Menu command whose run() only calls ChatOnAction.showHelp.
 */
package game;

public final class ShowIntroCommand extends MenuCommand {

    ShowIntroCommand(String label) {
        super(label);
    }

    @Override
    public final void run() {
        ChatOnAction.showHelp();
    }
}
