/*
 * Menu command that switches its FarmScreen to page 0, as MainMenuCommand does.
 */
package game;

public final class ResumeCommand extends MenuCommand {

    private final FarmScreen owner;

    ResumeCommand(FarmScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        owner.showPage(0);
    }
}
