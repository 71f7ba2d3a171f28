/*
 * Opens a message dialog 20 pixels narrower than the screen. Its text field is 20 pixels narrower
 * than the dialog and one font line plus 10 pixels tall.
 */
package game;

public final class SendMessageCommand2 extends Command {

	SendMessageCommand2(String label) {
		super(label);
	}

	public final void execute() {
		Dialog dialog = new Dialog(GameApp.defaultFont, 0, "Nhắn tin", false);
		dialog.padding = 10;
		dialog.width = GameCanvas.screenWidth - 20;
		TextField input = new TextField();
		input.height = GameApp.defaultFont.getHeight() + 10;
		input.width = dialog.width - 20;
		dialog.addComponent(null, input);
		// The left soft command holds the field and the dialog, so it can read the text and close
		// the dialog.
		dialog.leftCommand = new SendMessageCommand("Gửi", input, dialog);

		DialogManager.getInstance().show(dialog);
	}
}
