package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the rounded panels, boxes and frames of the UI.
 */
public final class PanelPainter {
    /** Corner radius of panels and boxes. */
    private static final int ARC = 8;
    /** Fill colour of panels and of unselected cells. */
    private static final int baseColor = Colors.PANEL;
    private static final int borderColor = Colors.PANEL_BORDER;

    private PanelPainter() {
    }

    /** A framed panel: fill in the base colour and a double border. */
    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(baseColor);
        g.fillRoundRect(x, y, w, h, ARC, ARC);
        g.setColor(borderColor);
        // drawRoundRect covers w + 1 by h + 1 pixels, hence w - 1; the inner frame sits 2 pixels
        // in on each side, hence w - 5.
        g.drawRoundRect(x, y, w - 1, h - 1, ARC, ARC);
        g.drawRoundRect(x + 2, y + 2, w - 5, h - 5, ARC, ARC);
    }

    public static void fillPanel(int x, int y, int w, int h, Graphics g) {
        drawPanel(g, x, y, w, h);
    }

    /** A rounded box in the current colour. */
    public static void fillBox(int x, int y, int w, int h, Graphics g) {
        // Half the panel radius, so boxes and frames have tighter corners than panels.
        g.fillRoundRect(x, y, w, h, ARC >> 1, ARC >> 1);
    }

    /** A rounded outline in the current colour. */
    public static void drawFrame(int x, int y, int w, int h, Graphics g) {
        g.drawRoundRect(x, y, w - 1, h - 1, ARC >> 1, ARC >> 1);
    }

    public static void drawBorder(int x, int y, int w, int h, Graphics g) {
        drawFrame(x, y, w, h, g);
    }

    public static int getBaseColor() {
        return baseColor;
    }

    /**
     * The base colour, not the border colour.
     */
    public static int frameColor() {
        return getBaseColor();
    }

    /** The item's image on a white box; a grey box (and a load) while it has none. */
    public static void drawIcon(Graphics g, int x, int y, IconItem item) {
        // One load attempt per draw; if it still leaves no image, a grey 10 by 10 square stands
        // in.
        if (item.image == null) {
            item.loadImage();
        }
        if (item.image != null) {
            g.setColor(Colors.WHITE);
            // One white pixel around the image on every side.
            fillBox(x - 1, y - 1, item.image.getWidth() + 2, item.image.getHeight() + 2, g);
            g.drawImage(item.image, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setColor(Colors.GREY);
            g.fillRect(x, y, 10, 10);
        }
    }

    /** Keeps a panel size between the smallest panel its corners allow and the screen height. */
    public static int clampSize(int size) {
        // 4 * ARC is 32 pixels; on a screen shorter than that the minimum wins, so the result
        // exceeds the screen height.
        int min = 4 * ARC;
        int max = GameCanvas.screenHeight;
        if (size > max) {
            size = max;
        }
        return size < min ? min : size;
    }

    /** A speech bubble: white rounded box with radius r, a dark outline and a tail below. */
    public static void drawBubble(Graphics g, int x, int y, int w, int h, int r) {
        int tailX = x + (w >> 1);
        g.setColor(Colors.WHITE);
        g.fillRoundRect(x, y, w, h, r, r);
        // The tail is 10 pixels wide at the box's bottom edge, centred, and points 7 pixels below
        // it.
        g.fillTriangle(tailX - 5, y + h - 1, tailX + 5, y + h - 1, tailX, y + h + 6);
        g.setColor(Colors.TEXT);
        g.drawRoundRect(x, y, w - 1, h - 1, r, r);
        g.setColor(Colors.WHITE);
        // White over the outline's bottom edge opens the box into the tail; it spans tailX - 4 to
        // tailX + 4, inside the tail's sides.
        g.drawLine(tailX - 4, y + h - 1, tailX + 4, y + h - 1);
        g.setColor(Colors.TEXT);
        // The tail's two sides are drawn last, so they stay on top of that white line.
        g.drawLine(tailX - 5, y + h - 1, tailX, y + h + 6);
        g.drawLine(tailX + 5, y + h - 1, tailX, y + h + 6);
    }
}
