package game;

/**
 * Stands while the game picked on the picker waits for its connection (Texts.connectScreen). Its
 * listener runs once the connection is up: when it already is, as soon as the farm's view has come
 * (FarmScreen.onStop), otherwise when the connect it starts succeeds. A connect that fails while it
 * is shown makes SessionHandler fetch a new address; "Kết nối lại..." (ConnectCommand3) tries again.
 */
public final class ConnectDialog extends Dialog implements Action {
    /** True while the dialog is on the stack. */
    static boolean visible;
    private Action listener;

    private ConnectDialog() {
        super(GameApp.defaultFont, 0, "Xin chờ giây lát...", true);
        this.rightCommand = new ConnectCommand3(this, "Kết nối lại...");
    }

    /** One per session: Texts.reset drops it after each login. */
    static ConnectDialog getInstance() {
        Texts texts = Texts.getInstance();
        if (texts.connectScreen == null) {
            texts.connectScreen = new ConnectDialog();
        }
        return texts.connectScreen;
    }

    final void setListener(Action listener) {
        this.listener = listener;
        // The dialog is on the stack before any connect starts, so a failure or retry finds it
        // there.
        DialogManager.getInstance().show(this);
        if (NetworkClient.isConnected()) {
            // the farm is asked for once the dialog stands; the end of its view runs the listener
            // (FarmScreen.onStop)
            Session.getInstance().start();
            return;
        }
        // Not connected: execute runs when the connect below succeeds.
        NetworkClient.onConnected = this;
        NetworkClient.connect();
    }

    /** The connection is up: the waiting dialogs go and the listener runs, once. */
    public final void execute() {
        DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
        // The flag is set by refresh and cleared by confirm, so the dialog is removed only while
        // it stands.
        if (visible) {
            DialogManager.getInstance().remove(this);
        }
        // Cleared before it runs, so a second connected callback, or one the listener itself
        // causes, runs nothing.
        Action pending = this.listener;
        this.listener = null;
        if (pending != null) {
            pending.execute();
        }
    }

    public final void refresh() {
        super.refresh();
        visible = true;
    }

    public final void confirm() {
        super.confirm();
        visible = false;
    }
}
