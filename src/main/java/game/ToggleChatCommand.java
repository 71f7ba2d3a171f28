package game;

public final class ToggleChatCommand extends Command {
        
    ToggleChatCommand(String label) {
        super(label);
    }

    /**
     * Only asks for confirmation and does not change chatEnabled itself. The callback chosen
     * depends on whether chat is currently on.
     */
    public final void execute() {
        if (Game.chatEnabled) {
            Display.getInstance().showMessage("Chức năng nhận chat đang bật, bạn có muốn tắt để không nhận tin nhắn nữa?", new DisableChatCallback(this));
            return;
        }
        Display.getInstance().showMessage("Chức năng nhận chat đang tắt, bạn có muốn bật để nhận tin nhắn khi online?", new Sessions(this));
    }
}
