/*
 * Menu action that closes the dialog and makes the screen's room object leave locally. It then
 * tells the session to leave roomId in that room, so the local leave always runs before the
 * request.
 */
package game;

public final class LeaveRoomCommand extends MenuAction {
    private final RoomScreen room;
    private final int roomId;

    LeaveRoomCommand(RoomScreen room, String title, int roomId) {
        super(title);
        this.room = room;
        this.roomId = roomId;
    }

    public void run() {
        DialogManager.getInstance().close();
        RoomScreen.roomOf(room).leave();
        Session.getInstance().leaveRoom(RoomScreen.roomOf(room).room.id, roomId);
    }
}
