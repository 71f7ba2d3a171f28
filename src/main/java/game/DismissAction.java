package game;

public final class DismissAction
  implements Action
{
  private final ItemData item;

  DismissAction(ReconnectCommand owner, ItemData item)
  {
    this.item = item;
  }

  public final void perform() {
    ClientState.getInstance().setItem(this.item);
  }
}
