package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The item picker: the items the player can use (asked for once with Session.requestUseList,
 * 112) in a grid, and the player they are for. "Chọn" uses the selected item on that player
 * (SelectPlotTask); "Đóng" goes back to the farm; * goes back to a fresh farm (NewGameAction).
 */
public final class ClientState extends Screen implements ResultListener {
    private static ClientState instance;
    /** The item list has arrived; sessionActive and connected are its other names. */
    public static boolean loaded;
    /**
     * Three names for one flag. setLoaded keeps all three equal.
     */
    public static boolean sessionActive;
    public static boolean connected;
    /** Runs once the list is there; it names the target (setItem). */
    private Action callback;
    /** The player the item is used on. */
    private ItemData target;
    private final ItemGrid grid;
    private final MenuAction newGameAction;

    public static ClientState getInstance() {
        if (instance == null) {
            instance = new ClientState();
        }
        return instance;
    }

    /** getInstance under OpenTrackerCommand's name. */
    public static ClientState getDialog() {
        return getInstance();
    }

    private ClientState() {
        int top = GameApp.font.getHeight() + 10;
        // The grid starts below the title line (font height + 10) and stops 5 px above the footer.
        this.grid = new ItemGrid(5, top, this.width - 10, this.height - DialogManager.footerHeight - top - 5);
        this.grid.setFocused(true);
        this.leftCommand = new ContinueAction(this, "Ch\u1ecdn");
        this.rightCommand = new BackToMainAction(this, "\u0110\u00f3ng");
        this.newGameAction = new NewGameAction(this, "*");
    }

    /** Sets the three names of the loaded flag at once. */
    private static void setLoaded(boolean value) {
        loaded = value;
        sessionActive = value;
        connected = value;
    }

    /** A new login: the item list is asked for again the next time the picker opens. */
    public static void reset() {
        // Clearing the flags makes the next setCallback wait for a fresh list.
        setLoaded(false);
        if (instance != null) {
            instance.grid.clear();
            instance.target = null;
            instance.callback = null;
        }
    }

    /**
     * The action to run once the list is there: at once if it is, else when it arrives (the
     * picker is then the pending callback of the list just asked for).
     */
    public final void setCallback(Action callback) {
        this.callback = callback;
        // When the list is already there, the action runs at once and nothing is asked for.
        // Otherwise the picker waits for the list.
        if (loaded) {
            this.runCallback();
            return;
        }
        DefaultHandler.pendingCallback = this;
    }

    private void runCallback() {
        // Cleared before running, so the action runs once and may set a new callback.
        Action action = this.callback;
        this.callback = null;
        if (action != null) {
            action.execute();
        }
    }

    /** The list: each entry an item with its quantity. */
    public final void onResult(Object result) {
        Vector list = (Vector) result;
        // Cleared first, so a repeated answer replaces the items instead of adding to them.
        this.grid.clear();
        for (int i = 0; i < list.size(); i++) {
            ItemData item = (ItemData) list.elementAt(i);
            this.grid.addItem(new IconItem(item.id, item.name, item.quantity, 0, 0));
        }
        // Marked loaded before the callback runs, so isBusy sees the list.
        setLoaded(true);
        this.runCallback();
    }

    /** The player to use an item on; the picker is shown. */
    public final void setItem(ItemData target) {
        this.target = target;
        DialogManager.getInstance().show(this);
    }

    /** Nothing to use yet: no list, no item, or no player. */
    final boolean isBusy() {
        return !loaded || this.grid.isEmpty() || this.target == null;
    }

    /** Using the selected item on the target, or null when there is nothing to use. */
    static Action getAction(ClientState state) {
        // Null when there is no list, no item or no target.
        if (state.isBusy()) {
            return null;
        }
        return new SelectPlotTask(state, (IconItem) state.grid.getSelected(), state.target);
    }

    public final void paint(Graphics g) {
        PanelPainter.drawPanel(g, 0, 0, this.width, this.height - DialogManager.footerHeight);
        if (this.target != null) {
            // The player name is preferred over the entry name. Nothing is drawn when both are
            // null.
            String name = this.target.playerName != null ? this.target.playerName : this.target.name;
            if (name != null) {
                GameApp.boldFont.drawString(g, name, this.width >> 1, 5, Font.CENTER);
            }
        }
        this.grid.paint(g);
    }

    public final void update() {
        this.grid.layout();
    }

    public final boolean handleKey(int key) {
        // The '*' key starts a fresh farm. All other keys go to the grid.
        if (key == 42) {
            this.newGameAction.run();
            Session.getInstance().start(); // the fresh hub gets its farm, as in GameUtils.newGame
            return true;
        }
        return this.grid.handleKey(key);
    }
}
