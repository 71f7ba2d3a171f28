package game;

/**
 * Plain record of item fields; every field is public and set by callers.
 */
public final class ItemData extends Entity
{
  public int level;
  public int slot;
  public int price;
  public int rank;
  public long timestamp;
  public int quantity;
  public int durability;
  public int category;
  public int ownerId;
  public int status;
  /** A shop record's life time and growth time (ms) and resale price (113). */
  public long lifeTime;
  public long growTime;
  public int resale;
}
