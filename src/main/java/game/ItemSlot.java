/*
 * Holds a type byte and a count; the dialog argument is not stored.
 */
package game;

public final class ItemSlot {

	public byte type;
	public int count;

	public ItemSlot(Dialog dialog, byte type, int count) {
		this.type = type;
		this.count = count;

	}
}
