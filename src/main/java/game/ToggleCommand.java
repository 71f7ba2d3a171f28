package game;

public final class ToggleCommand extends Command {

	private final FriendListScreen list;

	ToggleCommand(FriendListScreen inventory, String label) {
		super(label);
		this.list = inventory;
	}

	public final void execute() {
		// Delegates to InventoryScreen.toggle for the inventory given at construction.
		FriendListScreen.nextPage(this.list);
	}
}
