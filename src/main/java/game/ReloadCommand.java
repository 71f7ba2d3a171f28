package game;

public final class ReloadCommand extends MenuAction
{
  private final ItemListScreen list;

  ReloadCommand(ItemListScreen list, String label)
  {
    super(label);
    this.list = list;
  }

  public final void run() {
    ItemListScreen.reload(this.list);
  }
}
