package game;

public final class DeleteServerCommand
        extends MenuAction {

    private final int serverPort;
    private final ServerScreen screen;

    DeleteServerCommand(ServerScreen serverScreen, String string, int serverPort) {
        super(string);
        this.screen = serverScreen;
        this.serverPort = serverPort;
    }

    public final void run() {
        GameController.getInstance().closeDialog();
        RequestSender.getInstance().remove(ServerScreen.getListView(this.screen).selected.id, this.serverPort);
    }
}
