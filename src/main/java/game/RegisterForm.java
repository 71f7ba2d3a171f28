/*
 * Menu action that opens a dialog asking for the name whose password should be recovered. The
 * dialog has a single text field sized to its width, and its send command holds this action.
 */
package game;

public final class RegisterForm extends MenuAction {
    
    private final LoginScreen3 screen;

    RegisterForm(LoginScreen3 login, String string) {
        super(string);
        this.screen = login;
    }

    public final void run() {
        Dialog dialog = new Dialog(GameApp.font, 0, "Tên muốn lấy mật khẩu", false);

        dialog.padding = 10;

        dialog.width = GameCanvas.screenWidth - 20;

        TextField tf = new TextField();
        tf.height = GameApp.font.getHeight() + 10;
        // The field is 20 pixels narrower than the dialog, which matches the 10-pixel padding on
        // each side.
        tf.width = dialog.width - 20;

        dialog.addField(null, tf);
        dialog.rightCommand = new RegisterNickCommand(this, "Gửi", tf, dialog);
        DialogManager.getInstance().show(dialog);
    }

    /**
     * Lets the send command reach the login screen through this action.
     */
    static LoginScreen3 getScreen(RegisterForm command) {
        return command.screen;
    }
}
