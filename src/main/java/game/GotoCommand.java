package game;

public final class GotoCommand extends MenuAction
{
  GotoCommand(String label)
  {
    super(label);
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    Session.getInstance().requestGoto();
    FriendListScreen.getInstance().open(4);
  }
}
