/*
 * Sends a cancel through PacketSender2, then shows the waiting dialog.
 */
package game;

public final class ResetAndCloseCommand extends Command {

    ResetAndCloseCommand(String label) {
        super(label);
    }

    public final void execute() {
        PacketSender2.getInstance().sendCancel();
        DialogManager.getInstance().showWaiting();
    }
}
