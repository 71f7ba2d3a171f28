package game;

/**
 * Runs once connected after "Có" on the forgot-password question: asks the server for the
 * recovery SMS (73 [1]). SessionHandler.onSendSms ends that SMS with the form's lastMessage, so
 * the name whose password is wanted goes there.
 */
public final class LoginConnectCallback implements Action {
    private final ConfirmLoginAction action;

    LoginConnectCallback(ConfirmLoginAction action) {
        this.action = action;
    }

    public final void execute() {
        // Run once, whether the connect or the command itself ran it.
        NetworkClient.onConnected = null;
        PhoneNickAction nick = ConfirmLoginAction.getParent(this.action);
        LoginScreen2 form = ForgotPasswordCommand.getScreen(PhoneNickAction.getScreen(nick));
        // The question dialog goes before the wait dialog is shown.
        DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
        // Stored before the request, since the SMS the reply builds ends with it.
        form.lastMessage = PhoneNickAction.getHost(nick).getText();
        DialogManager.getInstance().showWaiting();
        NetworkClient.getInstance().requestCharacterInfo(1);
    }
}
