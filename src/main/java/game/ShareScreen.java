package game;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * The phone's text box showing a message to pass on, when the phone cannot open an SMS itself.
 * Its "Gửi" key sends the text as an SMS (ShareListener); its "Đóng" key returns to the game.
 */
public final class ShareScreen extends TextBox {
    private final Display display;

    ShareScreen(String title, String text, ShareListener listener, Display display) {
        // A TextBox needs a maximum size of at least 1, so a null or empty text still gets room
        // for one character. Otherwise the box is exactly as long as the text.
        super(title, text, Math.max(text == null ? 0 : text.length(), 1),
                javax.microedition.lcdui.TextField.ANY);
        this.display = display;
        addCommand(new javax.microedition.lcdui.Command("Gửi", javax.microedition.lcdui.Command.OK, 1));
        addCommand(new javax.microedition.lcdui.Command("Đóng", javax.microedition.lcdui.Command.BACK, 1));
        setCommandListener(listener);
    }

    /** Shows the game again. */
    final void close() {
        // Goes back to the game canvas, whatever was shown before the box.
        this.display.setCurrent(GameCanvas.getInstance());
    }
}
