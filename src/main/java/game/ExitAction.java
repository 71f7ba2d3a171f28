/*
 * Action whose execute simply calls AppActions.exit.
 */
package game;

public final class ExitAction
  implements Action
{
  ExitAction()
  {
  }

  public final void execute()
  {
    AppActions.exit();
  }
}
