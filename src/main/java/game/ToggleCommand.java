package game;

public final class ToggleCommand extends Command {

	private final InventoryScreen list;

	ToggleCommand(InventoryScreen inventory, String label) {
		super(label);
		this.list = inventory;
	}

	public final void execute() {
		// Delegates to InventoryScreen.toggle for the inventory given at construction.
		InventoryScreen.toggle(this.list);
	}
}
