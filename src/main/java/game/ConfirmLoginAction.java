package game;

public final class ConfirmLoginAction extends MenuCommand {
    private final ConfirmDialog dialog;
    private final RegisterNickCommand parent;

    /**
     * onConnected is set before the connection check. If already connected the callback runs at
     * once; otherwise it is in place before connect() starts.
     */
    public final void run() {
        ScreenManager.getInstance().hide(this.dialog);
        ScreenManager.getInstance().closePopup();
        NetworkClient.onConnected = new LoginConnectCallback(this);
        if (NetworkClient.isConnected()) {
            NetworkClient.onConnected.execute();
        }
        else {
            ScreenManager.getInstance().show(TextResources.getInstance().connectingMessage);
            ForgotPasswordCommand.getScreen(RegisterNickCommand.getOwner(this.parent)).connect();
        }
    }

    ConfirmLoginAction(final RegisterNickCommand parent, final String s, final ConfirmDialog dialog) {
        super(s);
        this.parent = parent;
        this.dialog = dialog;
    }

    static RegisterNickCommand getParent(final ConfirmLoginAction confirmLoginAction) {
        return confirmLoginAction.parent;
    }
}
