package game;

/**
 * The hub's game menu entries and time formatting.
 */
public final class GameUtils {

    private GameUtils() {
    }

    /** Opens the hub's menu (ContinueCommand, BuyCommand). */
    static void openMenu() {
        DialogManager.getInstance().showMenu(FarmScreen.getMenu(FarmScreen.getInstance()));
    }

    /** Forgets the shown farm and asks the server for the game state again (NewGameCommand). */
    static void newGame() {
        // Dialogs close first, so none is left over the reset farm.
        DialogManager.getInstance().closeAll();
        FarmScreen.reset();
        FarmScreen.getInstance().show();
        // The state is asked for last, after the emptied farm is on screen.
        Session.getInstance().start();
    }

    /** newGame under CollectCommand's name. */
    static void collect() {
        newGame();
    }

    /**
     * A duration in ms as h:mm:ss, e.g. 3723000 gives "1:02:03"; a started second counts whole, so
     * "0:00:00" shows only once the time has run out; negative counts as 0.
     */
    static String formatTime(long ms) {
        long seconds = ms > 0 ? (ms + 999) / 1000 : 0;
        long minutes = (seconds / 60) % 60;
        long secs = seconds % 60;
        // Hours are not wrapped, e.g. 90000000 ms gives "25:00:00".
        return new StringBuffer().append(seconds / 3600).append(minutes < 10 ? ":0" : ":").append(minutes)
                .append(secs < 10 ? ":0" : ":").append(secs).toString();
    }
}
