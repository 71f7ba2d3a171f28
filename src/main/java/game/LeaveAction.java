package game;

public final class LeaveAction extends MenuCommand {
    private final ConfirmDialog dialog;

    /**
     * Closes the dialog and the popup, then sends logout without waiting for a reply.
     */
    public final void run() {
        ScreenManager.getInstance().hide(this.dialog);
        ScreenManager.getInstance().closePopup();
        PacketSender2.getInstance().sendLogout();
    }

    LeaveAction(MainMenuScreen owner, String s, ConfirmDialog dialog) {
        super(s);
        this.dialog = dialog;
    }
}
