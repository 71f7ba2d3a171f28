/*
 * Menu action that sends a cancel packet and then closes the open menu.
 */
package game;

public final class BackCommand2 extends MenuAction
{
  BackCommand2(String label)
  {
    super(label);
  }

  public final void run() {
    PacketSender2.getInstance().sendCancel();
    DialogManager.getInstance().closeMenu();
  }
}
