package game;

public final class SendMessageCommand3 extends Command {
        
    private final InputField input;
    private final Form target;
        
    SendMessageCommand3(String label, InputField input, Form target) {
        super(label);
        this.input = input;
        this.target = target;
    }

    public final void execute() {
        // Empty text sends nothing and leaves the form open.
        if (this.input.getText().length() != 0) {
            PacketSender2.getInstance().sendText(this.input.getText());
            Display.getInstance().remove(this.target);
            // Success is shown right after the send call, without waiting for any server reply.
            Display.getInstance().showMessage("Đã gửi tin nhắn thành công.");
        }
    }
}
