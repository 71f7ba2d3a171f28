/*
 * Lazily created singleton that keeps ChatMessage entries in a Vector, a 100-entry boolean flag
 * table and a version counter raised on each add. getItem returns null for an index at or past the
 * end; clears drops the instance so the next getInstance builds a fresh one.
 */
package game;

import java.util.Vector;

public final class ItemList
{
  public byte maxSize = 16;
  public Vector items = new Vector(this.maxSize);

  public boolean[] flags;
  public byte version = 6;
  public boolean dirty;
  private static ItemList instance = null;

  private ItemList() {
    resetFlags();
  }

  public static ItemList getInstance() {
    if (instance == null) {
      instance = new ItemList();
    }
    return instance;
  }

  public final void resetFlags() {
    this.flags = new boolean[100];
    for (int i = 0; i < 100; i++)
      this.flags[i] = false;
  }

  public final ChatMessage getItem(int index)
  {
    if (this.items.size() > index)
    {
      return (ChatMessage)this.items.elementAt(index);
    }
    return null;
  }

  public final void addItem(ChatMessage entry)
  {
    // version is a byte starting at 6, so the 122nd add wraps it from 127 to -128.
    this.version += 1;
    this.items.addElement(entry);
  }

  public static void clears() {
    instance = null;
  }

  static {
    Static.regClass(22);
    cinitclone();
  }

  public static void cinitclone()
  {
  }
}
