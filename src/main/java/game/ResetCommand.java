/*
 * Menu action that resets its Client through the static Client.reset.
 */
package game;

public final class ResetCommand extends MenuAction
{
  private final Client menu;

  ResetCommand(Client menu, String label)
  {
    super(label);
    this.menu = menu;
  }

  public final void run() {
    Client.reset(this.menu);
  }
}
