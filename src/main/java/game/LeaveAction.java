/*
 * Logout command: removes its confirm dialog, shows a waiting screen and sends the logout packet
 * through PacketSender2.
 */
package game;

public final class LeaveAction extends MenuCommand {
    private final Dialog dialog;

    public final void run() {
        DialogManager.getInstance().remove(this.dialog);
        DialogManager.getInstance().showWaiting();
        PacketSender2.getInstance().sendLogout();
    }

    /**
     * The LoginScreen argument is not kept.
     */
    LeaveAction(LoginScreen owner, String s, Dialog dialog) {
        super(s);
        this.dialog = dialog;
    }
}
