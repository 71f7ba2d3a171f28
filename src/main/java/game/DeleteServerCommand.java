/*
 * Menu action that shows the waiting dialog and then asks the session to leave the room of the
 * given room screen, passing the player id it was built with.
 */
package game;

public final class DeleteServerCommand
        extends MenuAction {

    private final int playerId;
    private final RoomScreen screen;

    DeleteServerCommand(RoomScreen serverScreen, String string, int playerId) {
        super(string);
        this.screen = serverScreen;
        this.playerId = playerId;
    }

    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().leaveRoom(RoomScreen.roomOf(this.screen).room.id, this.playerId);
    }
}
