package game;

public final class CloseAndRemoveCommand extends Command {

	private final Dialog dialog;

	/**
	 * The list argument is not stored; only the dialog shown after the remove request.
	 */
	CloseAndRemoveCommand(ListScreen list, String s, Dialog cmdBlock) {
		super(s);
		this.dialog = cmdBlock;
	}

	public final void execute() {
		ScreenManager.getInstance().closeMenu();
		GameRequests.getInstance().requestRemove();
		ScreenManager.getInstance().setDialog(this.dialog);
	}
}
