package game;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Closes the share text box when its key is pressed.
 */
public final class ShareListener implements CommandListener {

    ShareListener(SessionHandler handler) {
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        if (displayable instanceof ShareScreen) {
            ((ShareScreen) displayable).close();
        }
    }
}
