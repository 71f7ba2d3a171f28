/*
 * Menu action that shows help through AppActions.showHelp.
 */
package game;

public final class HelpCommand3 extends MenuAction
{
  HelpCommand3(String label)
  {
    super(label);
  }

  public final void run() {
    AppActions.showHelp();
  }
}
