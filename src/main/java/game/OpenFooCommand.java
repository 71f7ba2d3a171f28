package game;

public final class OpenFooCommand extends Command {

	OpenFooCommand(String label) {
		super(label);
	}

	/**
	 * Delegates to AppActions.showOptions; the command keeps only its label.
	 */
	public final void execute() {
		AppActions.showOptions();
	}
}
