/*
 * Requests info for the selected item's id, then shows the waiting dialog. An empty list does
 * nothing.
 */
package game;

public final class UseItemCommand extends Command {

	private final FriendListScreen list;

	UseItemCommand(FriendListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		if (this.list.items.isEmpty()) {
			return;
		}
		ItemData item = (ItemData) this.list.items
				.elementAt(this.list.selectedIndex);
		Session.getInstance().requestInfo(item.id);
		DialogManager.getInstance().showWaiting();
	}
}
