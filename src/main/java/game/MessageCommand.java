/*
 * Menu action that opens a message dialog with one text field and a ComposeSendCommand on the left
 * command.
 */
package game;

public final class MessageCommand extends MenuAction
{
  MessageCommand(String label)
  {
    super(label);
  }

  public final void run() {
    Dialog dialog = new Dialog(GameApp.defaultFont, 0, "Nhắn tin", false);
    // The dialog spans the screen less 10 pixels each side; the field is 20 narrower than the
    // dialog and one font line plus 10 tall.
    dialog.left = 10;
    dialog.width = GameCanvas.screenWidth - 20;
    TextField input = new TextField();
    input.height = GameApp.defaultFont.getHeight() + 10;
    input.width = dialog.width - 20;
    dialog.addField(null, input);
    dialog.leftCommand = new ComposeSendCommand("Gửi", input, dialog);

    DialogManager.getInstance().openDialog(dialog);
  }
}
