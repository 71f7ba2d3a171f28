/*
 * Menu action that closes the dialog and asks the session to refresh the screen's current room,
 * passing that room's id and name.
 */
package game;

public final class RefreshRoomCommand extends MenuAction {
    private final RoomScreen room;

    RefreshRoomCommand(RoomScreen room, String title) {
        super(title);
        this.room = room;
    }

    public void run() {
        DialogManager.getInstance().close();
        Session.getInstance().refreshRoom(RoomScreen.roomOf(room).room.id, RoomScreen.roomOf(room).room.name);
    }
}
