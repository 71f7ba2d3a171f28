package game;

/**
 * "Có" in LoginScreen3's forgot-password question, as ConfirmLoginAction: once connected, asks
 * for the recovery SMS (73 [1]) for the name entered.
 */
public final class ConfirmPhoneCommand extends MenuAction implements Action {
    private final RegisterNickCommand command;
    private final Dialog dialog;

    ConfirmPhoneCommand(RegisterNickCommand command, String label, Dialog dialog) {
        super(label);
        this.command = command;
        this.dialog = dialog;
    }

    public final void run() {
        // The question goes before anything else, so the connecting text or the wait dialog that
        // follows stands on its own.
        DialogManager.getInstance().remove(this.dialog);
        if (NetworkClient.isConnected()) {
            execute();
        } else {
            // Not connected yet: this object becomes the connect callback, so execute runs once
            // the connection is up.
            NetworkClient.onConnected = this;
            DialogManager.getInstance().show(Texts.getInstance().connectingText);
            RegisterForm.getScreen(RegisterNickCommand.getForm(this.command)).configureServer();
        }
    }

    /** Connected: the SMS text ends with the name (onSendSms reads the form's last message). */
    public final void execute() {
        DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
        // The name is stored before the request goes out, so it is in place when the reply's SMS
        // is built.
        RegisterForm.getScreen(RegisterNickCommand.getForm(this.command)).statusText =
                RegisterNickCommand.getInput(this.command).getText();
        DialogManager.getInstance().showWaiting();
        NetworkClient.getInstance().requestCharacterInfo(1);
    }
}
