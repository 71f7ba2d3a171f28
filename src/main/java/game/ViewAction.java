package game;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * "Xem" of a server notice: closes the notice and opens its address on the phone.
 */
public class ViewAction extends MenuAction {
    private final String url;

    ViewAction(SessionHandler handler, String label, String url) {
        super(label);
        this.url = url;
    }

    public final void run() {
        DialogManager.getInstance().refresh();
        try {
            // The notice is already closed, so if the phone has no handler for the address,
            // nothing more happens.
            GameCanvas.getInstance().midlet.platformRequest(this.url);
        } catch (ConnectionNotFoundException e) {
        }
    }
}
