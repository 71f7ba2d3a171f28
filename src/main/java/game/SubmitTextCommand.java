/*
 * Closes the dialog, shows the waiting dialog, and sends the trimmed text to Session; empty text
 * is sent too.
 */
package game;

public final class SubmitTextCommand extends Command {

	private final Dialog dialog;
	private final TextField input;

	SubmitTextCommand(String label, Dialog dialog, TextField field) {
		super(label);
		this.dialog = dialog;
		this.input = field;
	}

	public final void execute() {
		DialogManager.getInstance().remove(dialog);
		DialogManager.getInstance().showWaiting();
		Session.getInstance().sendMessage(input.getText().trim());
	}
}
