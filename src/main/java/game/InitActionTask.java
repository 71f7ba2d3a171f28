package game;

public final class InitActionTask implements Callback {
	InitActionTask() {
	}

	/**
	 * Runs GameActions.runInit when invoked and carries no state.
	 */
	public final void call() {
		GameActions.runInit();
	}
}
