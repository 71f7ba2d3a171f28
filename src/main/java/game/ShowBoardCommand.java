/*
 * Menu command that has LoginScreen2 rebuild its main menu for the stored owner screen.
 */
package game;

public final class ShowBoardCommand extends MenuCommand {

    private final LoginScreen2 owner;

    ShowBoardCommand(LoginScreen2 parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        LoginScreen2.buildMainMenu(owner);
    }
}
