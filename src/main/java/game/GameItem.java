package game;

import javax.microedition.lcdui.Image;

/**
 * A wardrobe item (InventorySlot): what it is, what it costs and who may wear it.
 */
public final class GameItem {
    public int itemId;
    /** Image id of its icon. */
    public int typeId;
    public String name;
    public int price;
    /** The user it belongs to; -1 when anyone may wear it. */
    public int ownerId;
    /** The avatar slot it is worn in; -1 when it has none. */
    public int position;
    /** Loaded on the first paint. */
    public Image icon;

    GameItem(ItemData data) {
        this.itemId = data.id;
        // The icon's image id is the item id itself.
        this.typeId = data.id;
        this.name = data.name;
        this.price = data.price;
        this.ownerId = data.ownerId;
        // Every new item starts without a slot, whatever the data holds.
        this.position = -1;
    }
}
