package game;

/**
 * LoginScreen3's "Gọi hỗ trợ", as HelpCommand: asks for the support text (72 [2]) once
 * connected, through HelpCommand's ReconnectTask (which does not keep its command).
 */
public final class SupportCommand extends MenuAction {
    private final LoginScreen3 owner;

    SupportCommand(LoginScreen3 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        // Any pending message is cleared before the request starts.
        DialogManager.setMessage(null);
        ReconnectTask request = new ReconnectTask(null);
        if (NetworkClient.isConnected()) {
            request.execute();
        } else {
            // The request waits in onConnected until the connection configureServer starts comes
            // up; the connecting dialog shows meanwhile.
            NetworkClient.onConnected = request;
            DialogManager.getInstance().show(Texts.getInstance().connectingText);
            this.owner.configureServer();
        }
    }
}
