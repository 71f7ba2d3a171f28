package game;

public final class LoadCommand2 extends MenuAction {
    private final MenuScreen screen;

    LoadCommand2(MenuScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    /**
     * Leaves loading to the static load on the owning menu screen.
     */
    public final void run() {
        MenuScreen.load(this.screen);
    }
}
