/*
 * Sends non-empty text from the input field through PacketSender2, closes the target dialog and
 * shows a sent message; empty input does nothing and keeps the dialog open.
 */
package game;

public final class SendMessageCommand3 extends Command {
        
    private final TextField input;
    private final Dialog target;
        
    SendMessageCommand3(String label, TextField input, Dialog target) {
        super(label);
        this.input = input;
        this.target = target;
    }

    public final void execute() {
        // Length is checked without trimming, so text made only of spaces is still sent.
        if (this.input.getText().length() != 0) {
            PacketSender2.getInstance().sendText(this.input.getText());
            DialogManager.getInstance().remove(this.target);
            DialogManager.getInstance().showMessage("Đã gửi tin nhắn thành công.");
        }
    }
}
