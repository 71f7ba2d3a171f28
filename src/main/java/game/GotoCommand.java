/*
 * Menu action that closes the menu, opens the friend-list screen with argument 4, then requests
 * goto from the session.
 */
package game;

public final class GotoCommand extends MenuAction
{
  GotoCommand(String label)
  {
    super(label);
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    FriendListScreen.getInstance().open(4);
    Session.getInstance().requestGoto();
  }
}
