package game;

public final class ToggleCommand extends Command {

	private final FriendListScreen list;

	ToggleCommand(FriendListScreen list, String label) {
		super(label);
		this.list = list;
	}

	public final void execute() {
		// Delegates to FriendListScreen.nextPage for the list given at construction.
		FriendListScreen.nextPage(this.list);
	}
}
