package game;

/**
 * "Không" of the auto-decline prompt: closes it; later requests from the user still arrive.
 */
public final class AutoReplyDeclineCommand extends MenuCommand {
    private final Dialog dialog;

    /**
     * The inbox and userId match the confirm command's arguments but are not kept.
     */
    AutoReplyDeclineCommand(InboxScreen inbox, String label, Dialog dialog, int userId) {
        super(label);
        this.dialog = dialog;
    }

    public final void run() {
        DialogManager.getInstance().remove(this.dialog);
    }
}
