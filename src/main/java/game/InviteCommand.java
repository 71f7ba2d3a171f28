package game;

public final class InviteCommand extends Command {

	private final Client list;

	InviteCommand(Client list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		DialogManager.getInstance().showWaiting();
		// Reads list.selection directly; with nothing selected this throws NullPointerException.
		Session.getInstance().viewDetails(this.list.selection.id,
				this.list.selection.kind);
	}
}
