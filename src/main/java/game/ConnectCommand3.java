package game;

public final class ConnectCommand3
        extends MenuAction {

    ConnectCommand3(ConnectionScreen screen, String string) {
        super(string);
    }

    public final void run() {
        GameController.getInstance().showMessage(MainScreen.getInstance().getConnectingMessage());
        MainScreen.getInstance().reconnecting = true;
        MainScreen.getInstance().reset();
        RequestSender.getInstance().connect();
    }
}
