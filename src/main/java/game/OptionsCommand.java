/*
 * Menu command whose run() always switches its FarmScreen to page 2, whatever page is current.
 */
package game;

public final class OptionsCommand extends MenuCommand {

    private final FarmScreen owner;

    OptionsCommand(FarmScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        owner.showPage(2);
    }
}
