package game;

import java.util.Vector;

/**
 * The items on sale, kept per category: 0-2 the shop's and barn's categories, 3 the avatars the
 * server sent (39). A category counts as cached once it is marked ready.
 */
public final class ItemCatalog {
    public static final Vector[] categories = new Vector[4];
    /**
     * getCachedCount reports 0 until setReady, even while items are already in.
     */
    private static final boolean[] ready = new boolean[4];

    static {
        for (int i = 0; i < 4; i++) {
            categories[i] = new Vector();
        }
    }

    /** Starts filling category cat with n items (setCell puts each in); it is not ready yet. */
    public static void setCount(int cat, int n) {
        categories[cat].removeAllElements();
        // setSize fills the category with nulls; every index must get a setCell before getItems,
        // which casts each entry.
        categories[cat].setSize(n);
        ready[cat] = false;
    }

    public static void setCell(int cat, int i, GridItem item) {
        // i must be below the count given to setCount.
        categories[cat].setElementAt(item, i);
    }

    public static void setReady(int cat, boolean value) {
        ready[cat] = value;
    }

    /** The items of a category, in order. */
    public static Vector getGrid(int cat) {
        return categories[cat];
    }

    /** How many items a ready category holds; 0 when it is not ready. */
    public static int getCachedCount(int cat) {
        return ready[cat] ? categories[cat].size() : 0;
    }

    /** The items of a category as list items; an icon item becomes an image item with its data. */
    public static ImageItem[] getItems(int cat) {
        Vector items = categories[cat];
        ImageItem[] result = new ImageItem[items.size()];
        for (int i = 0; i < result.length; i++) {
            Object item = items.elementAt(i);
            if (item instanceof ImageItem) {
                result[i] = (ImageItem) item;
            } else {
                // Any entry that is not an ImageItem must be an IconItem; the new item takes its
                // id, text, amount and image type, with 0 last.
                IconItem icon = (IconItem) item;
                result[i] = new ImageItem(icon.itemId, icon.text, icon.amount, icon.imageType, 0);
            }
        }
        return result;
    }
}
