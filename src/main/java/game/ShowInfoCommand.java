package game;

public final class ShowInfoCommand extends Command {
        
    private final BetScreen screen;
        
    ShowInfoCommand(BetScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    /**
     * Shows the info view BetScreen builds for this screen.
     */
    public final void execute() {
        DialogManager.getInstance().showMessage(BetScreen.getDetails(this.screen)[BetScreen.getDetailIndex(this.screen)]);
    }
}
