package game;

public final class InviteCommand extends Command {

	private final ListScreen list;

	InviteCommand(ListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		ScreenManager.getInstance().closeMenu();
		// Reads list.selected directly; with nothing selected this throws NullPointerException.
		GameRequests.getInstance().sendInvite(this.list.selected.userId,
				this.list.selected.userName);
	}
}
