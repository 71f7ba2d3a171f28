package game;

public final class InitActionTask implements Action {
	InitActionTask() {
	}

	/**
	 * Runs AppActions.exit when invoked and carries no state.
	 */
	public final void execute() {
		AppActions.exit();
	}
}
