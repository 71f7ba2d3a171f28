/*
 * Removes the dialog given at construction from DialogManager; the list argument is not stored.
 */
package game;

public final class ShowDialogCommand extends Command {

	private final Dialog dialog;

	ShowDialogCommand(Client list, String s, Dialog dialog) {
		super(s);
		this.dialog = dialog;
	}

	public final void execute() {
		DialogManager.getInstance().remove(dialog);
	}
}
