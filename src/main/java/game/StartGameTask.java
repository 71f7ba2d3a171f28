package game;

import java.util.Vector;

/**
 * The pending result of the racing game's room request: the room list opens on the rooms. The
 * picker's action is not kept.
 */
public final class StartGameTask implements ResultListener {

    StartGameTask(StartGameAction action) {
    }

    public final void onResult(Object data) {
        // data is cast to Vector, so any other type throws ClassCastException.
        RoomScreen.getInstance().open((Vector) data);
    }
}
