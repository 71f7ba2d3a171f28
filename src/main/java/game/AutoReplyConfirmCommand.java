package game;

/**
 * "Có" of the auto-decline prompt: closes it, and the inbox declines every later friend request
 * from that user by itself.
 */
public final class AutoReplyConfirmCommand extends MenuCommand {
    private final InboxScreen inbox;
    private final Dialog dialog;
    private final int userId;

    AutoReplyConfirmCommand(InboxScreen inbox, String label, Dialog dialog, int userId) {
        super(label);
        this.inbox = inbox;
        this.dialog = dialog;
        this.userId = userId;
    }

    public final void run() {
        // The prompt is removed before the decline is recorded. The user id was fixed when the
        // prompt was built.
        DialogManager.getInstance().remove(this.dialog);
        this.inbox.declineAlways(this.userId);
    }
}
