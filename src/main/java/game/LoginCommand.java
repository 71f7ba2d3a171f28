/*
 * Menu action that closes the menu, opens the friend-list screen with argument 1 and requests
 * login.
 */
package game;

public final class LoginCommand extends MenuAction
{
  LoginCommand(String label)
  {
    super(label);
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    // The LoginCallback is installed before the request goes out.
    DefaultHandler.pendingCallback = new LoginCallback(this);
    FriendListScreen.getInstance().open(1);
    Session.getInstance().requestLogin();
  }
}
