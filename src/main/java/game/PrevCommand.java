/*
 * Menu action that moves the given friend-list screen back a page through
 * FriendListScreen.prevPage.
 */
package game;

public final class PrevCommand extends MenuAction
{
  private final FriendListScreen list;

  PrevCommand(FriendListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    FriendListScreen.prevPage(this.list);
  }
}
