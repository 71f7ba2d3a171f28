/*
 * Passes the selected item to a UseItemCallback on ClientState. If ClientState is loaded it is
 * shown now; otherwise the list is requested first.
 */
package game;

public final class SelectItemCommand2 extends Command {

	private final FriendListScreen list;

	SelectItemCommand2(FriendListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		if (this.list.items.isEmpty()) {
			return;
		}
		ItemData item = (ItemData) this.list.items
				.elementAt(this.list.selectedIndex);
		if (ClientState.loaded) {
			DialogManager.getInstance().show(ClientState.getInstance());
		} else {
			DialogManager.getInstance().showWaiting();
			Session.getInstance().requestUseList();
		}
		// Runs on both paths, after the show or the request, so the callback carries the selected
		// item.
		ClientState.getInstance().setCallback(new UseItemCallback(this, item));
	}
}
