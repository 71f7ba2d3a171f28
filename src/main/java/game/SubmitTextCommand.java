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
		ScreenManager.getInstance().setDialog(dialog);
		ScreenManager.getInstance().closeMenu();
		// Text is trimmed before sending; the dialog is set and the menu closed first.
		GameRequests.getInstance().sendText(input.getText().trim());
	}
}
