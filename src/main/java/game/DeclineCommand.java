/*
 * Menu command that answers the owning request dialog with response code 1 and does nothing while
 * that dialog has no decline data.
 */
package game;

public final class DeclineCommand extends MenuCommand {

    private final RequestDialog owner;

    DeclineCommand(RequestDialog parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        if (owner.declineData != null) {
            owner.respond((byte) 1);
        }
    }
}
