/*
 * Menu action whose run removes the dialog it was built with from the dialog manager.
 */
package game;

public final class ShowCommand extends MenuAction
{
  private final Dialog dialog;

  ShowCommand(Client menu, String label, Dialog dialog)
  {
    super(label);
    this.dialog = dialog;
  }

  public final void run() {
    DialogManager.getInstance().remove(this.dialog);
  }
}
