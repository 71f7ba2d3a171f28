/*
 * Shows the waiting dialog, then asks NetworkClient to select lobby 4.
 */
package game;

public final class ClosePanelCommand extends Command {

	ClosePanelCommand(String label) {
		super(label);
	}

	public final void execute() {
		DialogManager.getInstance().showWaiting();
		NetworkClient.getInstance().selectLobby(4);
	}
}
