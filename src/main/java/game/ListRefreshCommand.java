/*
 * Asks the list given at construction to refresh itself.
 */
package game;

public final class ListRefreshCommand extends Command {

	private final Client list;

	ListRefreshCommand(Client list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		this.list.refresh();
	}
}
