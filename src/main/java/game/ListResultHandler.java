package game;

import java.util.Vector;

// ResultListener implementation that handles a Vector result.
// Sets FriendListScreen.friends to the Vector result and resets the flags array
// (one boolean per item in the list source's items).
public final class ListResultHandler implements ResultListener {

    ListResultHandler(ListSource listSource) {
        this.source = listSource;
    }

    public final void onResult(Object result) {
        // The result must be a Vector; any other type throws ClassCastException.
        FriendListScreen.getInstance().friends = (Vector) result;
        // The flags array is sized from the list source's items, not from the result vector.
        FriendListScreen.getInstance().flags = new boolean[ListSource.unwrap(this.source).items.size()];

        for (int i = 0; i < ListSource.unwrap(this.source).items.size(); ++i) {
            FriendListScreen.getInstance().flags[i] = false;
        }

    }

    private final ListSource source;
}
