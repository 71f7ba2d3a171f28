package game;

/**
 * Plain data holder; every field is public and set by callers.
 */
public final class ItemData extends Entity {
    public int category;
    public int quantity;
    public int price;
    public int level;
    public long timestamp;
    public int ownerId;
    public int status;
}
