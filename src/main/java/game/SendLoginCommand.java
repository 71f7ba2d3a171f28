/*
 * Menu action that shows the waiting dialog and then asks the session to refresh the given room
 * screen's room by its id and name.
 */
package game;

public final class SendLoginCommand
        extends MenuAction {

    private final RoomScreen screen;

    SendLoginCommand(RoomScreen serverScreen, String string) {
        super(string);
        this.screen = serverScreen;
    }

    public final void run() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().refreshRoom(RoomScreen.roomOf(this.screen).room.id, RoomScreen.roomOf(this.screen).room.name);
    }
}
