package game;

public final class RegisterForm extends MenuAction {
    
    private final LoginScreen screen;

    RegisterForm(LoginScreen login, String string) {
        super(string);
        this.screen = login;
    }

    public final void run() {
        InputDialog dialog = new InputDialog(Resources.font, 0, "Tên muốn lấy mật khẩu", false);

        dialog.padding = 10;

        dialog.width = GameCanvas.screenWidth - 20;

        InputField tf = new InputField();
        tf.height = Resources.font.getHeight() + 10;
        tf.width = dialog.width - 20;

        dialog.addField(null, tf);
        dialog.rightCommand = new RegisterNickCommand(this, "Gửi", tf, dialog);
        GameController.getInstance().showDialog(dialog);
    }

    static LoginScreen getScreen(RegisterForm command) {
        return command.screen;
    }
}
