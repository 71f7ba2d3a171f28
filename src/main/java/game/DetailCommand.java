/*
 * Menu action that opens an ItemDetailDialog for the item selected in the friend-list screen.
 */
package game;

public final class DetailCommand extends MenuAction
{
  private final FriendListScreen list;

  DetailCommand(FriendListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    // An empty list does nothing; otherwise the element at selectedIndex is cast to ItemData.
    if (!this.list.items.isEmpty()) {
      ItemData item = (ItemData)this.list.items.elementAt(this.list.selectedIndex);
      ItemDetailDialog dialog = new ItemDetailDialog(item);
      DialogManager.getInstance().openDialog(dialog);
    }
  }
}
