package game;

public final class ConnectCommand
        extends MenuAction {

    ConnectCommand(ConnectionScreen screen, String string) {
        super(string);
    }

    public final void run() {
        GameController.getInstance().showMessage(MainScreen.getInstance().getConnectingMessage());
        MainScreen.getInstance().reconnecting = true;
        MainScreen.getInstance().reset();
        RequestSender.getInstance().connect();
    }
}
