/*
 * Menu action that closes the menu, then asks the network client to select lobby 4.
 */
package game;

public final class ConnectCommand2 extends MenuAction
{
  ConnectCommand2(String label)
  {
    super(label);
  }

  public final void run() {
    DialogManager.getInstance().closeMenu();
    NetworkClient.getInstance().selectLobby(4);
  }
}
