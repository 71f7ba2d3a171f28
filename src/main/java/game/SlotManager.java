package game;

/**
 * Remembers which row of the hub's list was chosen last.
 */
public final class SlotManager {
    private static SlotManager instance;
    /** The row chosen last, -1 before any. */
    private int selected = -1;

    /**
     * Made lazily on the first call, with no synchronization.
     */
    public static SlotManager getInstance() {
        if (instance == null) {
            instance = new SlotManager();
        }
        return instance;
    }

    /**
     * There is no range check: any index, -1 included, is stored as given.
     */
    public final void select(int index) {
        this.selected = index;
    }
}
