/*
 * Menu command that sends the field's text as a chat message to the stored friend id, then removes
 * its dialog and shows a sent message. Only an empty field is rejected; untrimmed text, even
 * spaces only, is sent as is.
 */
package game;

public final class SendToFriendCommand extends MenuCommand {

    private final int friendId;
    private final Dialog contact;
    private final TextField textField;

    SendToFriendCommand(String label, TextField field, int friendId, Dialog dialog) {
        super(label);
        this.textField = field;
        this.friendId = friendId;
        this.contact = dialog;
    }

    @Override
    public final void run() {
        if (this.textField.getText().length() != 0) {
            NetworkClient.getInstance().sendChatMessage(this.friendId, this.textField.getText());
            DialogManager.getInstance().remove(this.contact);
            DialogManager.getInstance().showMessage("Đã gửi tin nhắn thành công.");
        }
    }
}
