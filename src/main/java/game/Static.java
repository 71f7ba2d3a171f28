package game;

import java.util.Vector;

/**
 * The static registry: each class with static state registers its index from its static block
 * (0 GameCanvas, 1 EventHub, 23 ItemGrid, ...). Twins register the same index.
 */
public final class Static {
    private static Vector registered;

    private Static() {
    }

    /** Records the index once. */
    public static void regClass(int index) {
        // Made on the first registration; entries are only ever added.
        if (registered == null) {
            registered = new Vector();
        }
        Integer key = new Integer(index);
        // contains compares with equals, so twins that register the same index add it once.
        if (!registered.contains(key)) {
            registered.addElement(key);
        }
    }
}
