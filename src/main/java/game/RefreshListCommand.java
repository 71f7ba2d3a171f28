package game;

public final class RefreshListCommand extends Command {

	private final InventoryScreen list;

	RefreshListCommand(InventoryScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// Delegates to InventoryScreen.refresh for the list given at construction.
		InventoryScreen.refresh(this.list);
	}
}
