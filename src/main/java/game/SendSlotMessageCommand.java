/*
 * Sends the input text as a chat message for its slot index through NetworkClient, then removes
 * the dialog and confirms with a message.
 */
package game;

public final class SendSlotMessageCommand extends Command {
        
    private final TextField input;
    private final int slotIndex;
    private final Dialog target;
        
    SendSlotMessageCommand(String label, TextField input, int slotIndex, Dialog target) {
        super(label);
        this.input = input;
        this.slotIndex = slotIndex;
        this.target = target;
    }

    public final void execute() {
        // Only an empty field is rejected, and silently; the success message appears right after
        // sending, with no wait for a reply.
        if (this.input.getText().length() != 0) {
            NetworkClient.getInstance().sendChatMessage(this.slotIndex, this.input.getText());
            DialogManager.getInstance().remove(this.target);
            DialogManager.getInstance().showMessage("Đã gửi tin nhắn thành công.");
        }
    }
}
