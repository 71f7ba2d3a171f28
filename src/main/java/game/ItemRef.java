/*
 * Value holder pairing a byte kind with a quantity.
 */
package game;

public final class ItemRef
{
  public byte kind;
  public int quantity;

  public ItemRef(Dialog dialog, byte kind, int quantity)
  {
    this.kind = kind;
    this.quantity = quantity;
  }
}
