package game;

public final class BrowseCommand extends Command {
        
    private final LoginScreen screen;
        
    BrowseCommand(LoginScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        // Opens the registration menu for this login screen.
        LoginScreen.showRegisterMenu(this.screen);
    }
}
