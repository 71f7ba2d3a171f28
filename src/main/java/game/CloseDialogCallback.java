/*
 * Result callback that casts its result to a Vector and shows those lines in a new
 * AnimalListPanel; the command argument is not stored.
 */
package game;

import java.util.Vector;

public final class CloseDialogCallback implements ResultListener {

	CloseDialogCallback(MenuSelectCommand command) {
	}

	public final void onResult(Object result) {
		Vector info = (Vector) result;

		AnimalListPanel menu = new AnimalListPanel();
		menu.lines = info;
		// The right soft command closes the panel again through DismissCommand.
		menu.rightCommand = new DismissCommand(this, "Đóng");

		DialogManager.getInstance().show(menu);
	}
}
