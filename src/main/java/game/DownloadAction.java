package game;

/**
 * "Tải game" of a server notice: closes the notice and opens the game's download address, as
 * ViewAction does.
 */
public final class DownloadAction extends ViewAction {

    /**
     * Passes everything to ViewAction unchanged; this class adds no behaviour.
     */
    DownloadAction(SessionHandler handler, String label, String url) {
        super(handler, label, url);
    }
}
