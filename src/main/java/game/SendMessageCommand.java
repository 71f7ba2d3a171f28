/*
 * Menu command that sends the text field's content through PacketSender2, closes its dialog and
 * shows a sent message. An empty field does nothing, but a field of only spaces is still sent.
 */
package game;

public final class SendMessageCommand extends MenuCommand {

    private final Dialog contact;
    private final TextField textField;

    SendMessageCommand(String label, TextField field, Dialog dialog) {
        super(label);
        this.textField = field;
        this.contact = dialog;
    }

    @Override
    public final void run() {
        if (this.textField.getText().length() != 0) {
            PacketSender2.getInstance().sendText(this.textField.getText());
            DialogManager.getInstance().remove(this.contact);
            DialogManager.getInstance().showMessage("Đã gửi tin nhắn thành công.");
        }
    }
}
