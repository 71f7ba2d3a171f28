package game;

/**
 * "Xóa tất cả" on the message tabs: the same as ClearAllInfoCommand.
 */
public final class ClearMessagesCommand extends MenuCommand {
    private final InboxScreen inbox;

    ClearMessagesCommand(InboxScreen inbox, String label) {
        super(label);
        this.inbox = inbox;
    }

    public final void run() {
        // A fresh command is built on each run and given this label.
        new ClearAllInfoCommand(this.inbox, this.label).run();
    }
}
