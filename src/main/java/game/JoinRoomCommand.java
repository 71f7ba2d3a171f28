/*
 * Menu action that closes the open dialog, then asks the session to join roomId inside the room
 * the screen currently holds, found through RoomScreen.roomOf.
 */
package game;

public final class JoinRoomCommand extends MenuAction {
    private final RoomScreen room;
    private final int roomId;

    JoinRoomCommand(RoomScreen room, String title, int roomId) {
        super(title);
        this.room = room;
        this.roomId = roomId;
    }

    public void run() {
        DialogManager.getInstance().close();
        Session.getInstance().joinRoom(RoomScreen.roomOf(room).room.id, roomId);
    }
}
