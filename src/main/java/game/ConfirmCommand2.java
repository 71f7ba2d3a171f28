/*
 * Menu action that confirms with the session when the Client holds items.
 */
package game;

public final class ConfirmCommand2 extends MenuAction
{
  private final Client menu;

  ConfirmCommand2(Client menu, String label)
  {
    super(label);
    this.menu = menu;
  }

  public final void run() {
    if ((this.menu.items != null) && (!this.menu.items.isEmpty())) {
      // The menu is closed before the confirm is sent; with a null or empty items vector run does
      // nothing.
      DialogManager.getInstance().closeMenu();
      Session.getInstance().confirm();
    }
  }
}
