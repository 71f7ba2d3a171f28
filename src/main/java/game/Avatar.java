package game;

import javax.microedition.lcdui.Image;

/**
 * An avatar of the server's avatar shop: an entry of packet 39 (id, name, price) or an image of
 * packet 38 (id, image).
 */
public final class Avatar {
    /**
     * This id ties a list entry (39) to its image (38).
     */
    public short id;
    public String name;
    public int price;
    public Image image;
}
