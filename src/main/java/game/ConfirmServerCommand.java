package game;

public final class ConfirmServerCommand
        extends MenuAction {

    private final int serverPort;
    private final ServerScreen screen;

    ConfirmServerCommand(ServerScreen serverScreen, String string, int serverPort) {
        super(string);
        this.screen = serverScreen;
        this.serverPort = serverPort;
    }

    public final void run() {
        GameController.getInstance().closeDialog();
        RequestSender.getInstance().request(ServerScreen.getListView(this.screen).selected.id, this.serverPort);
    }
}
