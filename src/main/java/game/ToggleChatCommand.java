/*
 * Asks for confirmation to switch chat receiving. While EventHub.enabled is set, the prompt offers
 * turning it off with ChatOffAction; otherwise it offers turning it on with ChatOnAction.
 */
package game;

public final class ToggleChatCommand extends Command {
        
    ToggleChatCommand(String label) {
        super(label);
    }

    public final void execute() {
        if (EventHub.enabled) {
            DialogManager.getInstance().showConfirm("Chức năng nhận chat đang bật, bạn có muốn tắt để không nhận tin nhắn nữa?", new ChatOffAction(this));
            return;
        }
        DialogManager.getInstance().showConfirm("Chức năng nhận chat đang tắt, bạn có muốn bật để nhận tin nhắn khi online?", new ChatOnAction(this));
    }
}
