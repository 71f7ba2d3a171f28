/*
 * Menu action that reloads the given friend-list screen through the static
 * FriendListScreen.reload.
 */
package game;

public final class ReloadCommand extends MenuAction
{
  private final FriendListScreen list;

  ReloadCommand(FriendListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    FriendListScreen.reload(this.list);
  }
}
