package game;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * "Tải game" of a server notice: closes the notice and opens the game's download address.
 */
public final class DownloadAction extends MenuAction {
    private final String url;

    DownloadAction(SessionHandler handler, String label, String url) {
        super(label);
        this.url = url;
    }

    public final void run() {
        DialogManager.getInstance().refresh();
        try {
            GameCanvas.getInstance().midlet.platformRequest(this.url);
        } catch (ConnectionNotFoundException e) {
        }
    }
}
