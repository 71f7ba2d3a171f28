/*
 * Static hub for shared social and farm state. It holds a table mapping keys to Action callbacks,
 * a list of friend entries, parallel key and value lookup arrays, and a listener list that the
 * notify methods call in order. It also saves the friend panel and screen ids in record storage,
 * under keys prefixed with friendData.id, so friendData must be set before any save or load. The
 * static initializer runs cinitclone, which builds the table and the listener list. After clears,
 * register, dispatch and every notify method throw until cinitclone runs again.
 */
package game;

import java.util.Hashtable;
import java.util.Vector;

public final class EventHub {
    /**
     * Maps boxed int keys to actions. Registering a key a second time replaces the earlier action.
     */
    private static Hashtable callbacks;

    public static ItemData friendData;
    public static ItemData friendInfo;

    public static byte state;
    public static Vector friendList;
    public static Vector listeners;

    /**
     * keys and values are parallel arrays: findValue returns values[i] for the first i where
     * keys[i] matches.
     */
    public static byte[] keys;
    public static String[] names;
    public static int[] values;
    public static int[] indexes;

    public static boolean enabled;
    public static int friendPanelId;
    public static int friendScrId;

    // per-user record key prefix
    private static String prefix() {
        // If friendData.id is 42, the prefix is "42.", so the panel record key becomes
        // "42.friendPanel". A null friendData throws here, and the callers' catch blocks swallow
        // that.
        return new StringBuffer().append(friendData.id).append(".").toString();
    }

    public static void saveFriendPanel(int panelId) {
        // The field is set before the write, so it holds the new id even when storage fails.
        friendPanelId = panelId;
        try {
            RecordStorage.writeInt2(new StringBuffer().append(prefix()).append("friendPanel").toString(), panelId);
        } catch (Exception e) {
        }
    }

    public static void saveFriendScreen(int screenId) {
        try {
            // Only the record is written; friendScrId keeps its old value until loadFriendIds
            // reads it back.
            RecordStorage.writeInt2(new StringBuffer().append(prefix()).append("friendScr").toString(), screenId);
        } catch (Exception e) {
        }
    }

    public static void loadFriendIds() {
        try {
            // Both reads share one try block. If the panel read throws, neither field changes; if
            // only the screen read throws, the panel id is already updated.
            friendPanelId = RecordStorage.readInt2(new StringBuffer().append(prefix()).append("friendPanel").toString());
            friendScrId = RecordStorage.readInt2(new StringBuffer().append(prefix()).append("friendScr").toString());
        } catch (Exception ex) {
        }
    }

    public static int findValue(byte key) {
        // A null or empty values array gives -1. The loop runs over keys.length but indexes
        // values, so values must be at least as long as keys. A stored -1 cannot be told apart
        // from a missing key.
        if (values != null && values.length != 0) {
            for (int i = 0; i < keys.length; i++) {
                if (key == keys[i]) {
                    return values[i];
                }
            }
            return -1;
        }
        return -1;
    }

    public static void register(Action action, int key) {
        callbacks.put(new Integer(key), action);
    }

    public static void dispatch(int key) {
        // The key must have been registered first; otherwise callback is null and execute throws
        // NullPointerException.
        Action callback = (Action) callbacks.get(new Integer(key));
        callback.execute();
    }

    public static void clearEntries() {
        if (friendList != null) {
            // The existing Vector object is kept and emptied rather than replaced.
            friendList.removeAllElements();
        } else {
            friendList = new Vector();
        }
    }

    public static void removeEntry(int id) {
        // When no entry has the id, removeElement gets null and removes nothing.
        FriendEntry entry = findEntryById(id);
        friendList.removeElement(entry);
    }

    public static FriendEntry getEntry(int index) {
        // There is no range check: an index outside 0 to size-1 makes Vector throw.
        return (FriendEntry) friendList.elementAt(index);
    }

    public static FriendEntry findEntryById(int id) {
        if (friendList == null) {
            return null;
        } else {
            // A linear scan that returns the first match, so when ids are duplicated the later
            // entries are never found.
            for (int i = 0; i < friendList.size(); i++) {
                FriendEntry entry = (FriendEntry) friendList.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
            return null;
        }
    }

    /**
     * Each notify method calls the listeners in list order on the calling thread; a listener that
     * throws stops the rest from being called.
     */
    public static void notifyPosition(int id, byte x, byte y, byte image, byte height, String name, byte flags) {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            // Only id, x, y and image reach listeners; name, height and flags are not passed on.
            l.setPosition(id, x, y, image);
        }
    }

    public static void notifyTime(int id, long value) {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.setTime(id, value);
        }
    }

    public static void notifyStart() {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.onStart();
        }
    }

    public static void notifySelect(int id) {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.onSelect(id);
        }
    }

    public static void notifyValue(int id, int value) {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.setValue(id, value);
        }
    }

    public static void notifyStop() {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.onStop();
        }
    }

    public static void notifyRemove(int id) {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.onRemove(id);
        }
    }

    public static void notifyRefresh() {
        for (int i = 0; i < listeners.size(); i++) {
            FarmListener l = (FarmListener) listeners.elementAt(i);
            l.onRefresh();
        }
    }

    public static void cinitclone() {
        // The lookup arrays start as null, so findValue returns -1 until they are filled; enabled
        // starts as true.
        callbacks = new Hashtable();
        listeners = new Vector();
        keys = null;
        names = null;
        values = null;
        indexes = null;
        enabled = true;
        friendPanelId = 0;
        friendScrId = 0;
    }

    public static void clears() {
        // Also drops friendData, so the record-key prefix fails until friendData is set again.
        callbacks = null;
        friendData = null;
        friendInfo = null;
        state = 0;
        friendList = null;
        listeners = null;
        keys = null;
        names = null;
        values = null;
        indexes = null;
        enabled = false;
        friendPanelId = 0;
        friendScrId = 0;
    }

    static {
        // Registers the class with Static under id 1, then sets the defaults.
        Static.regClass(1);
        cinitclone();
    }
}
