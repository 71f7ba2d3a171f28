/*
 * Shows an ItemDetailDialog for the selected item. An empty list does nothing.
 */
package game;

public final class ViewItemCommand extends Command {

	private final FriendListScreen list;

	ViewItemCommand(FriendListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		if (!this.list.items.isEmpty()) {
			ItemData item = (ItemData) this.list.items
					.elementAt(this.list.selectedIndex);
			ItemDetailDialog dialog = new ItemDetailDialog(item);
			DialogManager.getInstance().show(dialog);
		}
	}
}
