package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener {

    TextInputListener(TextField screen, TextBox box) {
        this.screen = screen;
        this.box = box;
    }

    // public void commandAction(Command cmd, Displayable d)
    public final void commandAction(Command cmd, Displayable d) {
        if (cmd.getLabel().equals("OK")) {
            this.screen.submit(this.box.getString());
        }

        Display.getDisplay(GameCanvas.getInstance().midlet).setCurrent(GameCanvas.getInstance());
        GameCanvas.getInstance().setFullScreenMode(true);
    }

    // private final InputScreen screen;
    private final TextField screen;

    // private final TextBox box;
    private final TextBox box;
}
