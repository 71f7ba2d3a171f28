/*
 * Grid cell that draws an image picked by imageType, loading it lazily from GameApp on a paint
 * that finds none. The default constructor makes a 30x30 cell of type 0; the other makes a 40x40
 * cell of type 4 for an item id, text and amount. Once loaded, the image's own size goes into
 * imageWidth and imageHeight, which ItemGrid prefers over width and height.
 */
package game;

import javax.microedition.lcdui.Graphics;

public class IconItem extends GridItem
{
  public int itemId;
  public String text;
  public int amount;
  public int imageType = 0;
  public int padding = 0;

  public IconItem() {
    super(null);
    this.height = 30;
    this.width = 30;
  }

  public IconItem(int itemId, String text, int amount, int w, int h)
  {
    super(null);
    this.itemId = itemId;
    this.text = text;
    this.amount = amount;
    this.imageType = 4;
    this.padding = 0;
    this.height = 40;
    this.width = 40;
  }

  public void loadImage()
  {
    switch (this.imageType) {
    case 1:
    case 2:
      this.image = GameApp.getImage(this.itemId);
      break;
    case 3:
      this.image = GameApp.getIcon(this.itemId);
      break;
    case 4:
      // Type 4 looks the image up by the id cut to a short; types 1, 2 and any unknown type use
      // getImage.
      this.image = GameApp.getItemImage((short)this.itemId);
      break;
    default:
      this.image = GameApp.getImage(this.itemId);
    }

    if (this.image != null) {
      this.imageWidth = this.image.getWidth();
      this.imageHeight = this.image.getHeight();
    }
  }

  public void paint(Graphics graphics)
  {
    if (this.image != null)
    {
      graphics.drawImage(this.image, this.x, this.y, 0);
    } else {
      // grey placeholder until the image is available
      graphics.setColor(128, 128, 128);
      graphics.fillRect(this.x, this.y, 10, 10);
      // The load is retried on each paint until GameApp returns an image.
      loadImage();
    }
  }

  public void paintFocused(Graphics graphics) {
    paint(graphics);
  }
}
