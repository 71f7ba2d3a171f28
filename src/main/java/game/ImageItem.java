/*
 * A grid item that fetches its image from GameApp according to imageType and draws a grey
 * placeholder until the image arrives.
 */
package game;

import javax.microedition.lcdui.Graphics;

public class ImageItem extends GridItem {
    public int itemId;
    public String text;
    public int value;
    public int imageType;
    public int extra;

    /**
     * A default item has imageType 0 and a 30-pixel square size.
     */
    public ImageItem() {
        super(null);
        this.imageType = 0;
        this.extra = 0;
        this.height = 30;
        this.width = 30;
    }

    /**
     * The type and size arguments are not stored: every item built here uses imageType 4 and a
     * 40-pixel square.
     */
    public ImageItem(int id, String text, int value, int type, int size) {
        super(null);
        this.itemId = id;
        this.text = text;
        this.value = value;
        this.imageType = 4;
        this.extra = 0;
        this.height = 40;
        this.width = 40;
    }

    public void loadImage() {
        // Types 1, 2 and any unlisted type use getImage, type 3 uses getIcon, and type 4 uses
        // getItemImage with the id cast to short.
        switch (this.imageType) {
            case 1:
            case 2:
                this.image = GameApp.getImage(this.itemId);
                break;
            case 3:
                this.image = GameApp.getIcon(this.itemId);
                break;
            case 4:
                this.image = GameApp.getItemImage((short) this.itemId);
                break;
            default:
                this.image = GameApp.getImage(this.itemId);
        }
        
        if (this.image != null) {
            // Copies the image size, which GridListPanel.addItem prefers over width and height.
            this.imageWidth = this.image.getWidth();
            this.imageHeight = this.image.getHeight();
        }
    }

    public void paint(Graphics g) {
        if (this.image != null) {
            g.drawImage(this.image, this.x, this.y, 0);
        } else {
            // grey placeholder until the image is loaded
            g.setColor(128, 128, 128);
            g.fillRect(this.x, this.y, 10, 10);
            // Retries the load on every paint until it returns an image.
            this.loadImage();
        }
    }

    public void paintFocused(Graphics g) {
        this.paint(g);
    }
}
