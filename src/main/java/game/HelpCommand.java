package game;

/**
 * "Gọi hỗ trợ": asks the server for the support text (72 [2]), connecting first when needed.
 * The answer comes back as the banner message (SessionHandler.onSmsRequest).
 */
public final class HelpCommand extends MenuAction {
    private final LoginScreen2 owner;

    HelpCommand(LoginScreen2 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        // An earlier support text goes before the new one is asked for.
        new ClearMessageTask(this).execute();
        // The same request runs now, or as the connect callback when offline.
        ReconnectTask request = new ReconnectTask(this);
        if (NetworkClient.isConnected()) {
            request.execute();
        } else {
            // Set before connecting, so even a quick connect finds it.
            NetworkClient.onConnected = request;
            DialogManager.getInstance().show(Texts.getInstance().connectingText);
            this.owner.connect();
        }
    }
}
