/*
 * Action that deletes an item on the session by its id, then drops the selected row from the
 * owner's friend-list screen.
 */
package game;

public final class DeleteItemAction
  implements Action
{
  private final ItemData item;
  private final DeleteFriendAction owner;

  DeleteItemAction(DeleteFriendAction owner, ItemData item)
  {
    this.owner = owner;
    this.item = item;
  }

  public final void execute() {
    Session.getInstance().deleteItem(this.item.id);
    FriendListScreen screen = DeleteFriendAction.getScreen(this.owner);
    // Removes whatever row is selected when execute runs; the row is not looked up by item id.
    screen.items.removeElementAt(screen.selectedIndex);
  }
}
