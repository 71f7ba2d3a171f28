package game;

public final class RefreshCommand extends Command {

	private final ListScreen list;

	RefreshCommand(ListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// Refreshes the list given at construction.
		this.list.refresh();
	}
}
