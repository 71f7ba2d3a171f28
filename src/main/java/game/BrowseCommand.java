/*
 * Menu command that opens the register menu of the LoginScreen3 it was built with.
 */
package game;

public final class BrowseCommand extends Command {
        
    private final LoginScreen3 screen;
        
    BrowseCommand(LoginScreen3 screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        LoginScreen3.showRegisterMenu(this.screen);
    }
}
