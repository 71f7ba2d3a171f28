package game;

public final class ViewItemCommand extends Command {

	private final InventoryScreen list;

	ViewItemCommand(InventoryScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// Nothing happens on an empty list; otherwise selectedIndex must be in range.
		if (!this.list.items.isEmpty()) {
			ItemData item = (ItemData) this.list.items
					.elementAt(this.list.selectedIndex);
			ShopDialog shopDialog = new ShopDialog(item);
			ScreenManager.getInstance().show(shopDialog);
		}
	}
}
