package game;

public final class PrevCommand extends MenuAction
{
  private final ItemListScreen list;

  PrevCommand(ItemListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    ItemListScreen.showPrevious(this.list);
  }
}
