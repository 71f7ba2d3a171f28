package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item placed at x, y: a grid cell, a list row, a sprite or a card. The base draws its image;
 * subclasses draw themselves and load their image in loadImage().
 */
public class GridItem {
    public int x;
    public int y;
    public int width;
    public int height;
    /** Size of the loaded image; 0 until there is one. */
    public int imageWidth;
    public int imageHeight;
    public int prefWidth;
    public int prefHeight;
    /** Size of one frame of a sprite sheet (MovingMarker's names). */
    public int frameWidth;
    public int frameHeight;
    public Image image;

    public GridItem(Image image) {
        this.image = image;
        // Without an image every size stays 0 until a subclass sets it.
        if (image != null) {
            this.imageWidth = image.getWidth();
            this.imageHeight = image.getHeight();
            this.width = this.imageWidth;
            this.height = this.imageHeight;
        }
    }

    public void paint(Graphics g) {
        if (this.image != null) {
            g.drawImage(this.image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** The item with a frame around it. */
    public void paintFocused(Graphics g) {
        paint(g);
        // Items drawn without an image fall back to width and height, so the frame still fits
        // them.
        int w = this.imageWidth != 0 ? this.imageWidth : this.width;
        int h = this.imageHeight != 0 ? this.imageHeight : this.height;
        g.setColor(Colors.SELECTION);
        // Two rectangles, 1 and 2 pixels out, make a 2-pixel frame just outside the item; a 24
        // wide item gets frames 26 and 28 wide.
        g.drawRect(this.x - 1, this.y - 1, w + 1, h + 1);
        g.drawRect(this.x - 2, this.y - 2, w + 3, h + 3);
    }

    public void paintHighlighted(Graphics g) {
        paintFocused(g);
    }

    /** Called by a grid before the item comes into view: loads the image when there is none. */
    public void prepare(Object context) {
        // A loadImage that leaves image null runs again on the next prepare.
        if (this.image == null) {
            loadImage();
        }
    }

    /** Hook: subclasses that know where their image comes from load it here. */
    public void loadImage() {
    }

    /** Hook: per-frame update of animated items. */
    public void update(long now) {
    }
}
