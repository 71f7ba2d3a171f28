/*
 * Menu action that calls FarmScreen.save on the screen given at construction time.
 */
package game;

public final class SaveGameCommand extends MenuAction {
    private final FarmScreen screen;

    SaveGameCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        FarmScreen.save(this.screen);
    }
}
