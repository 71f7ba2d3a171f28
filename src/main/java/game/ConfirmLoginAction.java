/*
 * Confirm command of a PhoneNickAction dialog. It removes the dialog, shows a waiting screen and
 * installs a LoginConnectCallback as NetworkClient.onConnected. The callback runs at once when
 * already connected; otherwise a connection is started.
 */
package game;

public final class ConfirmLoginAction extends MenuCommand {
    private final Dialog dialog;
    private final PhoneNickAction parent;

    public final void run() {
        DialogManager.getInstance().remove(this.dialog);
        DialogManager.getInstance().showWaiting();
        // The callback is installed before any connect starts, so a connection that completes
        // later finds it in place.
        NetworkClient.onConnected = new LoginConnectCallback(this);
        if (NetworkClient.isConnected()) {
            NetworkClient.onConnected.execute();
        }
        else {
            DialogManager.getInstance().show(Texts.getInstance().connectingText);
            ForgotPasswordCommand.getScreen(PhoneNickAction.getScreen(this.parent)).connect();
        }
    }

    ConfirmLoginAction(final PhoneNickAction parent, final String s, final Dialog dialog) {
        super(s);
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Static accessor that lets other classes reach the parent action.
     */
    static PhoneNickAction getParent(final ConfirmLoginAction confirmLoginAction) {
        return confirmLoginAction.parent;
    }
}
