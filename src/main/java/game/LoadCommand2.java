/*
 * Menu action that calls FarmScreen.load on the screen it was built with.
 */
package game;

public final class LoadCommand2 extends MenuAction {
    private final FarmScreen screen;

    LoadCommand2(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        FarmScreen.load(this.screen);
    }
}
