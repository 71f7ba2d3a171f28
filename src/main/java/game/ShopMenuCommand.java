/*
 * Menu action that opens a two-entry submenu with a SellAllCommand and an UpgradeStorageCommand,
 * each built with this command.
 */
package game;

public final class ShopMenuCommand extends MenuAction
{
  private final Client menu;

  ShopMenuCommand(Client menu, String label)
  {
    super(label);
    this.menu = menu;
  }

  public final void run() {
    MenuAction[] actions = new MenuAction[2];
    actions[0] = new SellAllCommand(this, "Bán tất cả");
    actions[1] = new UpgradeStorageCommand(this, "Nâng cấp kho");
    DialogManager.getInstance().openMenu(actions);
  }

  /**
   * Static accessor that lets code holding this command reach its private Client.
   */
  static Client getMenu(ShopMenuCommand command)
  {
    return command.menu;
  }
}
