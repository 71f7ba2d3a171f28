/*
 * Menu action that clears the Client it was built with through Client.clear.
 */
package game;

public final class ClearCommand2 extends MenuAction
{
  private final Client menu;

  ClearCommand2(Client menu, String label)
  {
    super(label);
    this.menu = menu;
  }

  public final void run() {
    // Skips the clear when items is null or already empty.
    if ((this.menu.items != null) && (!this.menu.items.isEmpty()))
      Client.clear(this.menu);
  }
}
