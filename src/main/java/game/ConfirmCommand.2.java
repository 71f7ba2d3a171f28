package game;

public final class ConfirmCommand extends Command {

	private final ListScreen list;

	ConfirmCommand(ListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// Confirm is skipped for a null or empty item list.
		if ((this.list.items != null) && (!this.list.items.isEmpty())) {
			ListScreen.confirm(this.list);
		}
	}
}
