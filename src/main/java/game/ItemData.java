package game;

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
}
