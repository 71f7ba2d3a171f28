/*
 * Menu action that opens options through AppActions.showOptions.
 */
package game;

public final class OptionCommand extends MenuAction
{
  OptionCommand(String label)
  {
    super(label);
  }

  public final void run() {
    AppActions.showOptions();
  }
}
