/*
 * Asks Session to delete the item by id, then removes the screen's selected row from its list.
 */
package game;

public final class RemoveItemTask implements Action {
	private final ItemData item;
	private final DeleteFriendAction owner;

	RemoveItemTask(DeleteFriendAction dialog, ItemData item) {
		this.owner = dialog;
		this.item = item;
	}

	public final void execute() {
		Session.getInstance().deleteItem(this.item.id);

		FriendListScreen list = DeleteFriendAction.getScreen(this.owner);
		// Relies on selectedIndex still pointing at this item when the task runs.
		int index = list.selectedIndex;
		list.items.removeElementAt(index);
	}
}
