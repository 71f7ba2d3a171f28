package game;

public final class ClearCacheCommand extends Command {

	ClearCacheCommand(String label) {
		super(label);
	}

	/**
	 * Delegates to AppActions.openUpdate and keeps no state beyond its label.
	 */
	public final void execute() {
		AppActions.openUpdate();
	}
}
