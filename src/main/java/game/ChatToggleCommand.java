/*
 * Menu command that asks the player to confirm flipping the chat setting. While EventHub.enabled
 * is true, the question offers to turn chat off through ChatOffAction; otherwise it offers to turn
 * chat on through ChatOnAction.
 */
package game;

public final class ChatToggleCommand extends MenuCommand {

    ChatToggleCommand(String label) {
        super(label);
    }

    @Override
    public final void run() {
        if (EventHub.enabled) {
            DialogManager.getInstance().showConfirm(
                    "\u0043hức năng nhận chat đang bật, bạn có muốn tắt để không nhận tin nhắn nữa?",
                    new ChatOffAction(this)
            );
        } else {
            DialogManager.getInstance().showConfirm(
                    "\u0043hức năng nhận chat đang tắt, bạn có muốn bật để nhận tin nhắn khi online?",
                    new ChatOnAction(this)
            );
        }
    }
}
