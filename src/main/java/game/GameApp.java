package game;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The program's resources: the fonts, the images it draws itself, images loaded by path, and the
 * images the server sends by id (packet 38), kept until the program ends.
 */
public final class GameApp {
    public static Font defaultFont;
    public static Font plainFont;
    public static Font boldFont;
    public static Font font;
    public static Font smallFont;
    public static Font titleFont;
    public static Font labelFont;
    public static Font valueFont;
    public static Font infoFont;
    public static Font textRenderer;

    /** The holder of the drawn images; icons and backdrop are other names for it. */
    public static GameApp assets;
    public static GameApp icons;
    public static GameApp backdrop;

    public Image background;
    /** The background again, as backdrop.image. */
    public Image image;
    public Image backgroundImage;
    public Image placeholder;
    public Image emptyIcon;
    public Image firstTabIcon;
    public Image secondTabIcon;
    public Image thirdTabIcon;
    public Image fourthTabIcon;

    /**
     * Images the server sent, by id; nothing in this class removes one, so each stays until the
     * program ends.
     */
    private static final Hashtable serverImages = new Hashtable();
    /**
     * Ids already asked for, so a missing image is requested at most once, even when no reply ever
     * comes.
     */
    private static final Hashtable requested = new Hashtable();

    private GameApp() {
    }

    /** Makes the fonts and draws the images. Runs first in LoadTask. */
    public static void loadResources() {
        // Three system fonts back all ten fields; plainFont, font and valueFont are the same
        // object as defaultFont, and labelFont is boldFont.
        javax.microedition.lcdui.Font medium = javax.microedition.lcdui.Font.getFont(
                javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN,
                javax.microedition.lcdui.Font.SIZE_MEDIUM);
        javax.microedition.lcdui.Font bold = javax.microedition.lcdui.Font.getFont(
                javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_BOLD,
                javax.microedition.lcdui.Font.SIZE_MEDIUM);
        javax.microedition.lcdui.Font small = javax.microedition.lcdui.Font.getFont(
                javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN,
                javax.microedition.lcdui.Font.SIZE_SMALL);
        defaultFont = new Font(medium, Colors.TEXT);
        plainFont = defaultFont;
        font = defaultFont;
        valueFont = defaultFont;
        textRenderer = new Font(small, Colors.TEXT);
        boldFont = new Font(bold, Colors.TEXT);
        labelFont = boldFont;
        smallFont = new Font(small, Colors.LIGHT_TEXT);
        titleFont = new Font(bold, Colors.LIGHT_TEXT);
        infoFont = new Font(medium, Colors.INFO_TEXT);

        GameApp a = new GameApp();
        // The drawn images are at least 240 by 260, so the sky line at 200 and the fence at 197
        // fit on small screens; larger screens get their full size.
        int w = GameCanvas.screenWidth > 240 ? GameCanvas.screenWidth : 240;
        int h = GameCanvas.screenHeight > 260 ? GameCanvas.screenHeight : 260;
        a.background = drawBackground(w, h);
        a.image = a.background;
        a.backgroundImage = a.background;
        a.placeholder = drawBox(32, 32, Colors.GREY);
        // Half the width and the full height, e.g. 120 by 260 at the smallest size.
        a.emptyIcon = drawBox(w / 2, h, Colors.PANEL);
        a.firstTabIcon = drawBox(24, 24, 0xD06040);
        a.secondTabIcon = drawBox(24, 24, 0x40A050);
        a.thirdTabIcon = drawBox(24, 24, 0x4060D0);
        a.fourthTabIcon = drawBox(24, 24, 0xC0A030);
        // The three names are set last, to one holder; read before loadResources they are null.
        assets = a;
        icons = a;
        backdrop = a;
    }

    /** Sky over grass; the fence the screens draw stands at y 197. */
    private static Image drawBackground(int w, int h) {
        Image img = Image.createImage(w, h);
        Graphics g = img.getGraphics();
        g.setColor(0x9AD4F0);
        // Sky fills rows 0-199 and grass the rest; with h at least 260 the grass is at least 60
        // rows.
        g.fillRect(0, 0, w, 200);
        g.setColor(0x6DBE45);
        g.fillRect(0, 200, w, h - 200);
        return img;
    }

    /** A filled square with a dark outline. */
    private static Image drawBox(int w, int h, int color) {
        Image img = Image.createImage(w, h);
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(Colors.PANEL_BORDER);
        // The outline is drawn at w-1 by h-1 so it stays inside the image.
        g.drawRect(0, 0, w - 1, h - 1);
        return img;
    }

    /** The image at path in the jar, or a blank image when it cannot be read. */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            // Any failure, a missing path included, gives a 16 by 16 blank, so this never returns
            // null.
            return Image.createImage(16, 16);
        }
    }

    /** Images by id come from the server's cache, or are null until the server sent them. */
    public static Image loadImage(int id) {
        return getImage(id);
    }

    public static Image getImage(int id) {
        // Keys are boxed ints, so a short id from getItemImage finds the same entry as the int id.
        return (Image) serverImages.get(new Integer(id));
    }

    public static Image getIcon(int id) {
        return getImage(id);
    }

    public static Image loadIcon(int id) {
        return getImage(id);
    }

    public static Image itemIcon(int id) {
        return getImage(id);
    }

    /** An avatar image: asks the server for it (packet 38) the first time it is missing. */
    public static Image getItemImage(short id) {
        Image img = getImage(id);
        Integer key = new Integer(id);
        // Asks only when missing, not asked before, and connected; while offline nothing is
        // marked, so a later call asks again.
        if (img == null && requested.get(key) == null && NetworkClient.isConnected()) {
            // Marked before the request; the mark is never cleared, so an unanswered id is not
            // asked for again.
            requested.put(key, key);
            NetworkClient.getInstance().requestAvatarImage(id);
        }
        return img;
    }

    /** Keeps an image the server sent (packet 38). */
    public static void putImage(int id, Image img) {
        // A null image is dropped; the id stays missing and getImage keeps returning null.
        if (img != null) {
            serverImages.put(new Integer(id), img);
        }
    }
}
