package game;

import java.util.Vector;

/**
 * The friend list reply (DefaultHandler's pending result after LoginCommand or OpenMenuCommand):
 * the list screen gets the players; it sizes its selection marks itself. The command is not kept.
 */
public final class LoginCallback implements ResultListener {

    LoginCallback(MenuAction command) {
    }

    public final void onResult(Object result) {
        // The reply replaces the friends outright; the vector is stored as received.
        FriendListScreen.getInstance().friends = (Vector) result;
    }
}
