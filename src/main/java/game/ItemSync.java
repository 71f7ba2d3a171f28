package game;

/**
 * Buys wardrobe items on the server for the hub that shows them.
 */
public final class ItemSync {

    /** Sends the buy request for the given item ids; the server answers with an ACK. */
    static void sync(FarmScreen owner, int[] itemIds) {
        // The owner is not used; the ids go to the session as given.
        Session.getInstance().buyItems(itemIds);
    }
}
