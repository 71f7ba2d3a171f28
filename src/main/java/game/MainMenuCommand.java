/*
 * Menu command that switches its FarmScreen to page 0, the same page ResumeCommand shows.
 */
package game;

public final class MainMenuCommand extends MenuCommand {

    private final FarmScreen owner;

    MainMenuCommand(FarmScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        owner.showPage(0);
    }
}
