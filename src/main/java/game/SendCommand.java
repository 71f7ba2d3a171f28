/*
 * Menu action that removes its dialog, closes the menu, then sends the input's text, trimmed of
 * surrounding whitespace, through the session.
 */
package game;

public final class SendCommand extends MenuAction
{
  private final Dialog dialog;
  private final TextField input;

  SendCommand(String label, Dialog dialog, TextField input)
  {
    super(label);
    this.dialog = dialog;
    this.input = input;
  }

  public final void run() {
    DialogManager.getInstance().remove(this.dialog);
    DialogManager.getInstance().closeMenu();
    Session.getInstance().sendMessage(this.input.getText().trim());
  }
}
