package game;

public final class ActivateListCommand extends Command {

	private final ListScreen list;

	ActivateListCommand(ListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// With a null or empty list nothing happens and no activate request is sent.
		if (this.list.items != null && !this.list.items.isEmpty()) {
			ScreenManager.getInstance().closeMenu();
			GameRequests.getInstance().requestActivate();
		}
	}
}
