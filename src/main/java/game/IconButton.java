package game;

import javax.microedition.lcdui.Graphics;

// A selectable icon button.
// Summary:
//   Has a 75x47 cell with icon + badge text. When selected, draws a highlighted
//   background. If the icon image is missing, draws a placeholder and reloads it
//   via GameApp.loadImage.
public final class IconButton extends IconItem {

    /**
     * Fixed 75x47 cell; paint() centres the icon and badge vertically on half the height (23).
     */
    public IconButton() {
        this.selected = false;
        this.height = 47;
        this.width = 75;
    }

    public final void reloadIcon() {
        this.image = GameApp.loadImage(this.itemId);
    }

    public final void paintFocused(Graphics g) {
        paint(g);
        DialogManager.getInstance().drawMarker(this.x + (this.width >> 1), this.y + (this.height >> 1), 3, g);
    }

    public final void paint(Graphics g) {
        int bgColor = PanelPainter.getBaseColor();
        if (this.selected) {
            // 0x797979 grey replaces the base colour while selected.
            bgColor = 7960953;
        }

        g.setColor(bgColor);
        g.fillRect(this.x + 2, this.y + 2, this.width - 4, this.height - 4);
        g.setColor(16777215);
        // Inner white border one pixel inside an outer border in the background colour.
        PanelPainter.drawBorder(this.x + 1, this.y + 1, this.width - 2, this.height - 2, g);
        g.setColor(bgColor);
        PanelPainter.drawBorder(this.x, this.y, this.width, this.height, g);

        if (this.image != null) {
            g.setColor(16777215);
            PanelPainter.fillBox(this.x + 4, this.y + (this.height >> 1) - (this.image.getHeight() >> 1), this.image.getWidth(), this.image.getHeight(), g);
            // Anchor 6 is LEFT|VCENTER, so y is the image's vertical centre.
            g.drawImage(this.image, this.x + 4, this.y + (this.height >> 1), 6);
        } else {
            g.setColor(128, 128, 128);
            // Grey 10x10 placeholder; the load is retried on every paint until an image is
            // returned.
            g.fillRect(this.x + 2, this.y + 2, 10, 10);
            reloadIcon();
        }

        if (this.badge != null) {
            // Badge text starts 33 pixels from the left edge, beside the icon.
            GameApp.boldFont.drawText(g, this.badge, this.x + 6 + 27, this.y + (this.height >> 1) - (GameApp.boldFont.getHeight() >> 1), 0);
        }
    }

    public boolean selected;
    public int resale;
    public long lifeTime;
    public long growTime;
    public long productTime;
    public String title;
    public String badge;
    /** Shown on the detail page of the barn shop. */
    public String name;
    public int price;
    public int requiredLevel;
}
