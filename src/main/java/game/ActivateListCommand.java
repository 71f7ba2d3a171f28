/*
 * Shows the waiting dialog and asks Session to confirm, but only when the list holds at least one
 * item; otherwise does nothing.
 */
package game;

public final class ActivateListCommand extends Command {

	private final Client list;

	ActivateListCommand(Client list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		if (this.list.items != null && !this.list.items.isEmpty()) {
			DialogManager.getInstance().showWaiting();
			Session.getInstance().confirm();
		}
	}
}
