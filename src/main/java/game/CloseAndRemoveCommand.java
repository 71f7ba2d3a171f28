/*
 * Shows the waiting dialog, asks Session to go back, then removes the dialog given at
 * construction; the list argument is not stored.
 */
package game;

public final class CloseAndRemoveCommand extends Command {

	private final Dialog dialog;

	CloseAndRemoveCommand(Client list, String s, Dialog dialog) {
		super(s);
		this.dialog = dialog;
	}

	public final void execute() {
		DialogManager.getInstance().showWaiting();
		Session.getInstance().goBack();
		DialogManager.getInstance().remove(this.dialog);
	}
}
