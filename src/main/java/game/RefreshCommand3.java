/*
 * Menu action whose run calls DialogManager.refresh.
 */
package game;

public final class RefreshCommand3 extends MenuAction
{
  RefreshCommand3(Client shop, String label)
  {
    super(label);
  }

  public final void run() {
    DialogManager.getInstance().refresh();
  }
}
