package game;

/**
 * One plot or animal on the shown farm, as the farm pushes describe it (FarmScreen keeps them).
 */
public final class Farm {
    /** The entity's id (farm push kind 1). */
    public int farmId;
    /** Image id of an animal's sprite sheet; 0 for a plot. */
    public int itemId;
    /** Plot: 0 ripe, 1 growing, 2 needs care; animal: 0 or 1 hungry (push kind 5). */
    public byte state;
    /** Map position in pixels: a plot's top left, an animal's feet. */
    public int x;
    public int y;
    /** ms until the state changes, counted from timeSetAt (push kind 2). */
    public long timeLeft;
    public long timeSetAt;
    /** Chosen for the remove-slots dialog. */
    public boolean marked;
    public AnimalSprite sprite;

    Farm(int farmId) {
        this.farmId = farmId;
    }

    /**
     * itemId alone tells plots from animals, so a plot's itemId must stay 0.
     */
    final boolean isAnimal() {
        return this.itemId != 0;
    }

    /** ms left at now; 0 once the time has run out. */
    final long remaining(long now) {
        // E.g. timeLeft 5000 set 2000 ms ago leaves 3000; the clamp below keeps it non-negative.
        long left = this.timeLeft - (now - this.timeSetAt);
        return left > 0 ? left : 0;
    }
}
