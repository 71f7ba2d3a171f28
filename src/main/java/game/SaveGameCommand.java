package game;

public final class SaveGameCommand extends MenuAction {
    private final MenuScreen screen;

    SaveGameCommand(MenuScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    /**
     * Leaves the save entirely to the menu screen's static save.
     */
    public final void run() {
        MenuScreen.save(this.screen);
    }
}
