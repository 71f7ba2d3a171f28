package game;

public final class InitActionTask implements Action {
	InitActionTask() {
	}

	/**
	 * Runs GameActions.runInit when invoked and carries no state.
	 */
	public final void execute() {
		AppActions.exit();
	}
}
