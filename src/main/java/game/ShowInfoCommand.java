package game;

public final class ShowInfoCommand extends Command {
        
    private final MenuScreen screen;
        
    ShowInfoCommand(MenuScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    /**
     * Shows the info view MenuScreen builds for this screen.
     */
    public final void execute() {
        Display.getInstance().show(MenuScreen.getInfo(this.screen));
    }
}
