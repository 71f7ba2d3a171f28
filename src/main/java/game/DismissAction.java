/*
 * Action that hands its item to ClientState.setItem when executed.
 */
package game;

public final class DismissAction
  implements Action
{
  private final ItemData item;

  DismissAction(ReconnectCommand owner, ItemData item)
  {
    this.item = item;
  }

  public final void execute() {
    ClientState.getInstance().setItem(this.item);
  }
}
