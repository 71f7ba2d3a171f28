package game;

/**
 * The reload key of a friend list. It acts only on the list it was built with.
 */
public final class ReloadCommand2 extends Command {
	private final FriendListScreen list;

	ReloadCommand2(FriendListScreen inventory, String string) {
		super(string);
		this.list = inventory;
	}

	public final void execute() {
		// Delegates to FriendListScreen.reload for the list given at construction.
		FriendListScreen.reload(this.list);
	}
}
