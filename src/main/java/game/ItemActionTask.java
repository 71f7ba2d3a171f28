package game;

public final class ItemActionTask implements Action {
	private final ItemData item;

	/**
	 * The command argument is not stored; only the item to show on call.
	 */
	ItemActionTask(StartGameCommand command, ItemData item) {
		this.item = item;
	}

	public final void execute() {
		ClientState.getInstance().setItem(this.item);
	}
}
