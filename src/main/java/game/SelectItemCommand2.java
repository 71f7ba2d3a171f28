package game;

public final class SelectItemCommand2 extends Command {

	private final InventoryScreen list;

	SelectItemCommand2(InventoryScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		if (this.list.items.isEmpty()) {
			return;
		}
		// Requires selectedIndex within items; an empty list returns early.
		ItemData item = (ItemData) this.list.items
				.elementAt(this.list.selectedIndex);
		// If the dialog is showing it is reused; otherwise a select request goes out first. The
		// action is set either way.
		if (ItemDialog.visible) {
			ScreenManager.getInstance().setDialog(ItemDialog.getInstance());
		} else {
			ScreenManager.getInstance().closeMenu();
			GameRequests.getInstance().requestSelect();
		}
		ItemDialog.getInstance().setAction(new SelectItemAction(this, item));
	}
}
