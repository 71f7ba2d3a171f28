/*
 * Clears the list through Client.clear, and only when the list holds at least one item; a null or
 * empty list is left as it is.
 */
package game;

public final class ClearCommand3 extends Command {

	private final Client list;

	ClearCommand3(Client list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		if ((this.list.items != null) && (!this.list.items.isEmpty())) {
			Client.clear(this.list);
		}
	}
}
