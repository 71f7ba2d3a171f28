package game;

public final class UseItemCommand extends Command {

	private final InventoryScreen list;

	UseItemCommand(InventoryScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// No empty check here: an empty list or out-of-range selectedIndex throws.
		ItemData item = (ItemData) this.list.items
				.elementAt(this.list.selectedIndex);
		GameRequests.getInstance().useItem(item.id);
		ScreenManager.getInstance().closeMenu();
	}
}
