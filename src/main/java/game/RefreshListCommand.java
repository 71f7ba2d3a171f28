package game;

public final class RefreshListCommand extends Command {

	private final FriendListScreen list;

	RefreshListCommand(FriendListScreen list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// Delegates to FriendListScreen.refresh for the list given at construction.
		FriendListScreen.refresh(this.list);
	}
}
