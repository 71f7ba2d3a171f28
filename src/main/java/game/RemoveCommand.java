package game;

public final class RemoveCommand extends Command {

	private final Client list;

	RemoveCommand(Client list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		// Delegates removal to Client.reset for the list given at construction.
		Client.reset(this.list);
	}
}
