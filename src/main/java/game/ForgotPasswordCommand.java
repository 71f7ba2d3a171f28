/*
 * Builds a dialog with one text field and gives it a send command, a PhoneNickAction that holds
 * this command, the field and the dialog. The static getter lets that action reach the login
 * screen.
 */
package game;

// Asks for the account name whose password should be recovered
public final class ForgotPasswordCommand extends MenuAction {
    private final LoginScreen2 screen;

    ForgotPasswordCommand(LoginScreen2 screen, String title) {
        super(title);
        this.screen = screen;
    }

    public void run() {
        Dialog dialog = new Dialog(GameApp.defaultFont, 0, "Tên muốn lấy mật khẩu", false);
        dialog.gap = 10;
        // The dialog is 20 px narrower than the screen and the input is 20 px narrower than the
        // dialog, so a 240 px screen gives 220 and then 200.
        dialog.width = GameCanvas.screenWidth - 20;
        TextField input = new TextField();
        input.height = GameApp.defaultFont.getHeight() + 10;
        input.width = dialog.width - 20;
        dialog.addField(null, input);
        dialog.leftCommand = new PhoneNickAction(this, "Gửi", input, dialog);

        DialogManager.getInstance().showDialog(dialog);
    }

    static LoginScreen2 getScreen(ForgotPasswordCommand command) {
        return command.screen;
    }
}
