package game;

/**
 * The item picker's callback set by OpenTrackerCommand: the picker shows the item read when the
 * command ran.
 */
public final class TrackerCallback implements Action {
    private final ItemData item;

    /**
     * Only the item read when the command ran is kept; the command itself is not stored.
     */
    TrackerCallback(OpenTrackerCommand command, ItemData item) {
        this.item = item;
    }

    public final void execute() {
        ClientState.getInstance().setItem(this.item);
    }
}
