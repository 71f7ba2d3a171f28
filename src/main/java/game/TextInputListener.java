/*
 * Handles commands from a native text box. A command labelled OK passes the box's text to the game
 * text field, and every command returns the display to the full-screen game canvas.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener {

    TextInputListener(TextField field, TextBox box) {
        this.field = field;
        this.box = box;
    }

    public final void commandAction(Command cmd, Displayable d) {
        // The label must match OK exactly; any other command discards the typed text.
        if (cmd.getLabel().equals("OK")) {
            this.field.submit(this.box.getString());
        }

        Display.getDisplay(GameCanvas.getInstance().midlet).setCurrent(GameCanvas.getInstance());
        GameCanvas.getInstance().setFullScreenMode(true);
    }

    private final TextField field;

    private final TextBox box;
}
