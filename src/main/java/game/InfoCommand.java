/*
 * Menu action that asks the session for info on the selected list item by id, then closes the
 * menu; an empty list does nothing.
 */
package game;

public final class InfoCommand extends MenuAction
{
  private final FriendListScreen list;

  InfoCommand(FriendListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    if (this.list.items.isEmpty()) {
      return;
    }
    ItemData item = (ItemData)this.list.items.elementAt(this.list.selectedIndex);
    Session.getInstance().requestInfo(item.id);
    DialogManager.getInstance().closeMenu();
  }
}
