package game;

public final class LoginCommand extends MenuAction
{
  LoginCommand(String label)
  {
    super(label);
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    Session.getInstance().requestLogin();
    DefaultHandler.pendingCallback = new LoginCallback(this);
    FriendListScreen.getInstance().open(1);
  }
}
