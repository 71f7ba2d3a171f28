/*
 * Menu command that sends a ping through PacketSender and then answers the owning request dialog
 * with response code 0.
 */
package game;

public final class CancelCommand2 extends MenuCommand {

    private final RequestDialog owner;

    CancelCommand2(RequestDialog parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        PacketSender.getInstance().sendPing();
        owner.respond((byte) 0);
    }
}
