/*
 * Menu action that closes the menu, tells the session to go back, then removes the dialog it was
 * built with.
 */
package game;

public final class ReturnCommand extends MenuAction
{
  private final Dialog dialog;

  ReturnCommand(Client menu, String label, Dialog dialog)
  {
    super(label);
    this.dialog = dialog;
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    Session.getInstance().goBack();
    DialogManager.getInstance().remove(this.dialog);
  }
}
