/*
 * Menu action that closes the Client it was built with when run.
 */
package game;

public final class CloseCommand extends MenuAction
{
  private final Client menu;

  CloseCommand(Client menu, String label)
  {
    super(label);
    this.menu = menu;
  }

  public final void run() {
    this.menu.close();
  }
}
