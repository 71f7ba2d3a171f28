package game;

public final class ExitAction
  implements Action
{
  ExitAction()
  {
  }

  public final void perform()
  {
    AppActions.exit();
  }
}
