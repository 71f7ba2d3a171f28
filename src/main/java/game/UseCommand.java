/*
 * Menu action for the selected list item: it shows the ClientState panel when already loaded, else
 * closes the menu and requests the use list, and in both cases installs a UseItemCallback for that
 * item.
 */
package game;

public final class UseCommand extends MenuAction
{
  private final FriendListScreen list;

  UseCommand(FriendListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    if (!this.list.items.isEmpty()) {
      // The item is captured here, so a later change of selection does not change which item the
      // callback gets.
      ItemData item = (ItemData)this.list.items.elementAt(this.list.selectedIndex);
      if (ClientState.loaded)
        DialogManager.getInstance().show(ClientState.getInstance());
      else {
        DialogManager.getInstance().closeMenu();
        Session.getInstance().requestUseList();
      }
      ClientState.getInstance().setCallback(new UseItemCallback(this, item));
    }
  }
}
