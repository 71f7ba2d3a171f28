package game;

public final class ConfirmServerCommand
        extends MenuAction {

    private final int serverPort;
    private final RoomScreen screen;

    ConfirmServerCommand(RoomScreen serverScreen, String string, int serverPort) {
        super(string);
        this.screen = serverScreen;
        this.serverPort = serverPort;
    }

    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().joinRoom(RoomScreen.roomOf(this.screen).room.id, this.serverPort);
    }
}
