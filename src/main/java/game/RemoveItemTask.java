package game;

public final class RemoveItemTask implements Action {
	private final ItemData item;
	private final ItemConfirmDialog owner;

	RemoveItemTask(ItemConfirmDialog dialog, ItemData item) {
		this.owner = dialog;
		this.item = item;
	}

	public final void execute() {
		// Sends the remove request, then drops the selected element locally; selectedIndex must
		// still point at that item.
		GameRequests.getInstance().removeItem(this.item.id);

		InventoryScreen list = ItemConfirmDialog.getInventory(this.owner);
		int index = ItemConfirmDialog.getInventory(this.owner).selectedIndex;
		list.items.removeElementAt(index);
	}
}
