/*
 * Handles the first step of nick registration. When the input has text, it replaces the input
 * dialog with a yes/no question. The answer commands receive this command and read the form and
 * the input through the two static accessors.
 */
package game;

public final class RegisterNickCommand extends Command {

	private final TextField input;
	private final Dialog dialog;
	private final RegisterForm command;

	RegisterNickCommand(RegisterForm command, String s, TextField inputField, Dialog cmdBlock) {
		super(s);
		this.command = command;
		this.input = inputField;
		this.dialog = cmdBlock;
	}

	public final void execute() {
		// Empty input does nothing and leaves the input dialog open.
		if (this.input.getText().length() == 0) {
			return;
		}
		// Removes the input dialog before the question dialog is shown.
		DialogManager.getInstance().remove(this.dialog);
		Dialog nameDialog = new Dialog(GameApp.defaultFont, 0,
	    "Số điện thoại này có phải là số dùng để đăng kí nick không?",
	    false);
	    nameDialog.leftCommand = new ConfirmPhoneCommand(this, "Có", nameDialog);
	    nameDialog.rightCommand = new RejectPhoneCommand(this, "Không", nameDialog);
		DialogManager.getInstance().show(nameDialog);
	}

	static RegisterForm getForm(RegisterNickCommand cmd) {
		return cmd.command;
	}

	static TextField getInput(RegisterNickCommand cmd) {
		return cmd.input;
	}
}
