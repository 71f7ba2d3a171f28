/*
 * Menu action that closes the menu and asks the session for details of the shop's current
 * selection by its id and kind.
 */
package game;

public final class ViewCommand extends MenuAction
{
  private final Client shop;

  ViewCommand(Client shop, String label)
  {
    super(label);
    this.shop = shop;
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    // shop.selection must be non-null when this runs.
    Session.getInstance().viewDetails(this.shop.selection.id, this.shop.selection.kind);
  }
}
