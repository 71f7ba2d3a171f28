package game;

import java.util.Hashtable;

/**
 * Lists the server sent, kept so they are asked for once (the hub's wardrobe). clear() drops them
 * all, so the next use asks again (ClearCommand, ResetCacheAction).
 */
public final class Cache {
    private static final Hashtable entries = new Hashtable();

    private Cache() {
    }

    /** The entry kept under key (a request's command number), or null. */
    static Object get(int key) {
        // Keys are boxed as Integer, so equal numbers find the same entry.
        return entries.get(new Integer(key));
    }

    static void put(int key, Object value) {
        entries.put(new Integer(key), value);
    }

    static void clear() {
        // After this, every get returns null until put is called again.
        entries.clear();
    }
}
