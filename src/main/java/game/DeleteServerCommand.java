package game;

public final class DeleteServerCommand
        extends MenuAction {

    private final int serverPort;
    private final RoomScreen screen;

    DeleteServerCommand(RoomScreen serverScreen, String string, int serverPort) {
        super(string);
        this.screen = serverScreen;
        this.serverPort = serverPort;
    }

    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().leaveRoom(RoomScreen.roomOf(this.screen).room.id, this.serverPort);
    }
}
