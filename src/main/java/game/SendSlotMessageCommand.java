package game;

public final class SendSlotMessageCommand extends Command {
        
    private final InputField input;
    private final int slotIndex;
    private final Form target;
        
    SendSlotMessageCommand(String label, InputField input, int slotIndex, Form target) {
        super(label);
        this.input = input;
        this.slotIndex = slotIndex;
        this.target = target;
    }

    public final void execute() {
        // Empty text sends nothing and leaves the form open.
        if (this.input.getText().length() != 0) {
            // The slot index given at construction goes with the text. The form closes and success
            // shows right after this call.
            NetworkClient.getInstance().sendSlotMessage(this.slotIndex, this.input.getText());
            Display.getInstance().remove(this.target);
            Display.getInstance().showMessage("Đã gửi tin nhắn thành công.");
        }
    }
}
