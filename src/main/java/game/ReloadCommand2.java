package game;

public final class ReloadCommand2 extends Command {
	private final InventoryScreen list;

	ReloadCommand2(InventoryScreen inventory, String string) {
		super(string);
		this.list = inventory;
	}

	public final void execute() {
		// Delegates to InventoryScreen.reload for the inventory given at construction.
		InventoryScreen.reload(this.list);
	}
}
