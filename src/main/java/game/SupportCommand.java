package game;

/**
 * LoginScreen3's "Gọi hỗ trợ", as HelpCommand: asks for the support text (72 [2]) once
 * connected.
 */
public final class SupportCommand extends MenuAction implements Action {
    private final LoginScreen3 owner;

    SupportCommand(LoginScreen3 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        DialogManager.setMessage(null);
        if (NetworkClient.isConnected()) {
            execute();
        } else {
            NetworkClient.onConnected = this;
            DialogManager.getInstance().show(Texts.getInstance().connectingText);
            this.owner.configureServer();
        }
    }

    /** Connected: the support text is asked for. */
    public final void execute() {
        DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
        DialogManager.getInstance().showWaiting();
        NetworkClient.getInstance().selectLobby(2);
    }
}
