/*
 * Menu command that answers the owning request dialog with response code 2, but only once that
 * dialog holds accept data.
 */
package game;

public final class AcceptCommand extends MenuCommand {

    private final RequestDialog owner;

    AcceptCommand(RequestDialog parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        if (owner.acceptData != null) {
            owner.respond((byte) 2);
        }
    }
}
