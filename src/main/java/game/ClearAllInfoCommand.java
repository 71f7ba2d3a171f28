/*
 * Menu action that asks the user to confirm before clearing all info. The ClearListTask it hands
 * over receives this command and gets the inbox back through the static getInbox accessor.
 */
package game;

public final class ClearAllInfoCommand extends MenuAction {
    private final InboxScreen inbox;

    ClearAllInfoCommand(InboxScreen inbox, String text) {
        super(text);
        this.inbox = inbox;
    }

    public final void run() {
        DialogManager.getInstance().showConfirm("Xóa tất cả thông tin?", new ClearListTask(this));
    }

    static InboxScreen getInbox(ClearAllInfoCommand command) {
        return command.inbox;
    }
}
