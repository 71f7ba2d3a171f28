/*
 * Menu action that switches its screen to tab 1 through setTab.
 */
package game;

public final class TabSwitchCommand extends MenuAction {
    private final FarmScreen screen;

    TabSwitchCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        this.screen.setTab(1);
    }
}
