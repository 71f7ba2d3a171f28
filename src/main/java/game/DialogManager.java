package game;

import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The only screen GameCanvas knows. It keeps the layers (screens and dialogs) in a stack, paints
 * them bottom to top with the soft-key bar of the top layer and an open pop-up menu over them,
 * and sends keys and pointer releases to the soft keys, the menu or the top layer.
 */
public final class DialogManager extends Screen {
    /** Height of the soft-key bar; margin is the same. */
    public static int footerHeight = 20;
    /**
     * margin copies footerHeight once at class load; a later change to footerHeight does not reach
     * it.
     */
    public static int margin = footerHeight;
    /** The bar is shown, with its labels. */
    public static boolean hasFooter = true;
    public static boolean hasLabels = true;
    /** Load steps done by the screen being loaded. */
    public static int loadProgress;
    public static String version = "1.0";
    public static final String DEFAULT_TEXT = "";
    /** Font of the soft-key labels. */
    public static Font titleFont;
    /** The "please wait" dialog shown next to every request. */
    public static Dialog waitDialog;

    /** A wait dialog goes away by itself after this long. */
    private static final long WAIT_TIMEOUT = 20000L;

    private static DialogManager instance;
    private static Font fallbackFont;
    private static String message;
    private static int messageX;

    /** What grid items are prepared against before they come into view. */
    public Object layoutContext;

    private final Vector layers = new Vector();
    /**
     * Weak references, so remembering a shown screen does not keep it alive.
     */
    private final Vector loaded = new Vector();
    private Screen lastTop;
    private long waitSince;

    MenuAction[] menu;
    private int menuIndex;
    private int menuFirst;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuRows;
    private int rowHeight;

    /**
     * Indexed by GameCanvas slot number, so the largest slot polled must stay below 14.
     */
    private final boolean[] slotWasDown = new boolean[14];

    private DialogManager() {
        this.layoutContext = this;
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    static Font uiFont() {
        if (GameApp.defaultFont != null) {
            return GameApp.defaultFont;
        }
        if (fallbackFont == null) {
            fallbackFont = new Font(javax.microedition.lcdui.Font.getDefaultFont(), Colors.TEXT);
        }
        return fallbackFont;
    }

    private static Font barFont() {
        return titleFont != null ? titleFont : uiFont();
    }

    // ---- the stack

    private Screen[] snapshot() {
        // Copied under the lock, so painting and updating walk a fixed array while other threads
        // change the stack.
        synchronized (this.layers) {
            Screen[] all = new Screen[this.layers.size()];
            this.layers.copyInto(all);
            return all;
        }
    }

    private Screen top() {
        synchronized (this.layers) {
            return this.layers.isEmpty() ? null : (Screen) this.layers.lastElement();
        }
    }

    /** The top layer, or null. */
    public static Screen getCurrent() {
        return getInstance().top();
    }

    public static boolean contains(Screen s) {
        return s != null && getInstance().layers.contains(s);
    }

    /**
     * Puts s on top, or if it is in the stack already takes off the layers above it. A wait
     * dialog goes first. s is loaded the first time it is shown and refreshed every time.
     */
    public void show(Screen s) {
        if (s == null) {
            return;
        }
        // Showing anything else first takes the wait dialog away, so a reply's screen replaces it.
        if (s != waitDialog) {
            removeWait();
        }
        // loaded before it goes on the stack, so the frame thread never paints it unloaded
        if (!wasLoaded(s)) {
            s.load();
        }
        synchronized (this.layers) {
            // A layer already on the stack is never added twice: the layers above it are popped,
            // top first, and each is confirmed.
            int at = this.layers.indexOf(s);
            if (at < 0) {
                this.layers.addElement(s);
            } else {
                while (this.layers.size() > at + 1) {
                    Screen above = (Screen) this.layers.lastElement();
                    this.layers.removeElementAt(this.layers.size() - 1);
                    above.confirm();
                }
            }
        }
        // refresh runs on every show, including one that only pops layers.
        s.refresh();
    }

    /** Tells whether s was loaded before, and remembers it if not. */
    private boolean wasLoaded(Screen s) {
        // Walked from the end, so removing cleared references does not skip any entry.
        for (int i = this.loaded.size() - 1; i >= 0; i--) {
            Object o = ((WeakReference) this.loaded.elementAt(i)).get();
            if (o == null) {
                this.loaded.removeElementAt(i);
            } else if (o == s) {
                return true;
            }
        }
        // The first call for a screen records it and answers false, so a screen is loaded only
        // once while it lives.
        this.loaded.addElement(new WeakReference(s));
        return false;
    }

    public void openDialog(Screen s) {
        show(s);
    }

    public void showDialog(Screen s) {
        show(s);
    }

    /** Takes one layer out and confirms it; the only layer left stays. */
    public void remove(Screen s) {
        if (s == null) {
            return;
        }
        synchronized (this.layers) {
            // The bottom layer stays, unless it is the wait dialog, which goes even when it is
            // alone.
            if (!this.layers.contains(s) || (this.layers.size() == 1 && s != waitDialog)) {
                return;
            }
            this.layers.removeElement(s);
        }
        // confirm runs outside the lock, and only for a layer that really was on the stack.
        s.confirm();
    }

    public void close(Screen s) {
        remove(s);
    }

    private void removeWait() {
        if (waitDialog != null) {
            remove(waitDialog);
        }
    }

    /** Closes the menu and shows the wait dialog while a request is out. */
    public void showWaiting() {
        closeMenuOnly();
        if (waitDialog != null) {
            show(waitDialog);
            // This starts the 20 s count that update checks; nothing is shown while waitDialog is
            // null.
            this.waitSince = System.currentTimeMillis();
        }
    }

    /**
     * closeMenu, close, dismissAll and resetStack all do what showWaiting does, wait dialog
     * included.
     */
    public void closeMenu() {
        showWaiting();
    }

    public void close() {
        showWaiting();
    }

    public void dismissAll() {
        showWaiting();
    }

    public void resetStack() {
        showWaiting();
    }

    /** Closes the top layer, never the last one. */
    public void refresh() {
        Screen t = null;
        synchronized (this.layers) {
            if (this.layers.size() > 1) {
                t = (Screen) this.layers.lastElement();
            }
        }
        // With only one layer t stays null, and remove(null) does nothing.
        remove(t);
    }

    public void closeCurrent() {
        refresh();
    }

    /** Closes the menu and the pop-ups on top. */
    public void closeAll() {
        closeMenuOnly();
        while (true) {
            Screen t = top();
            // Stops at the first layer that is not a pop-up, and never takes the last layer.
            if (t == null || !t.isPopup() || this.layers.size() <= 1) {
                return;
            }
            remove(t);
        }
    }

    public void clear() {
        closeAll();
    }

    public void clearAll() {
        closeAll();
    }

    /** A message dialog with "Đóng". */
    public void showMessage(String text) {
        show(new Dialog(GameApp.plainFont, 0, text, false));
    }

    /** A prepared message dialog (the connecting and logging-in ones). */
    public void showMessage(Dialog d) {
        show(d);
    }

    public void showInfo(String text) {
        showMessage(text);
    }

    public void showError(String text) {
        showMessage(text);
    }

    /** A question: "Có" closes it and runs action, "Không" only closes it. */
    public void showConfirm(String text, Action action) {
        final Dialog d = new Dialog(GameApp.plainFont, 0, text, false);
        d.leftCommand = new DismissAction2(this, "Có", d, action);
        d.rightCommand = new MenuAction("Không") {
            public void run() {
                DialogManager.getInstance().remove(d);
            }
        };
        show(d);
    }

    public void show(String text, Action action) {
        showConfirm(text, action);
    }

    /** Opens the pop-up list of items above the bar. */
    public void showMenu(MenuAction[] items) {
        // The wait dialog goes even when items is empty and no menu opens.
        removeWait();
        if (items == null || items.length == 0) {
            return;
        }
        // Each menu opens on its first row.
        this.menuIndex = 0;
        this.menuFirst = 0;
        this.menu = items;
    }

    public void openMenu(MenuAction[] items) {
        showMenu(items);
    }

    private void closeMenuOnly() {
        this.menu = null;
    }

    /** The one-line banner at the top; null hides it. */
    public static void setMessage(String text) {
        message = text;
        // The banner starts just past the right edge and scrolls left from there.
        messageX = GameCanvas.screenWidth;
    }

    /** The game picker: the one in the stack, or a new one. */
    public static Screen getHomeScreen() {
        Screen[] all = getInstance().snapshot();
        // Searched from the top, so the newest picker is returned; a new one is returned without
        // being pushed.
        for (int i = all.length - 1; i >= 0; i--) {
            if (all[i] instanceof LoginScreen) {
                return all[i];
            }
        }
        return new LoginScreen();
    }

    // ---- painting

    public void paint(Graphics g) {
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight;
        g.setClip(0, 0, w, h);
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        Screen[] all = snapshot();
        for (int i = 0; i < all.length; i++) {
            all[i].paint(g);
            // Translation and clip are reset after each layer, so one layer's changes never reach
            // the next layer, the bar or the menu.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, w, h);
        }
        Screen t = all.length > 0 ? all[all.length - 1] : null;
        if (t instanceof Dialog) {
            ((Dialog) t).takeCommands();
        }
        paintBar(g, t);
        if (this.menu != null) {
            paintMenu(g);
        }
        if (message != null) {
            paintMessage(g);
        }
    }

    private void paintBar(Graphics g, Screen t) {
        String l;
        String c = null;
        String r;
        // An open menu owns the bar labels, whatever the top layer has.
        if (this.menu != null) {
            l = "Chọn";
            r = "Đóng";
        } else {
            if (t == null) {
                return;
            }
            l = label(t.leftCommand);
            c = label(t.centerCommand);
            r = label(t.rightCommand);
            // No bar is drawn when the top layer has no commands.
            if (l == null && c == null && r == null) {
                return;
            }
        }
        int w = GameCanvas.screenWidth;
        int y = GameCanvas.screenHeight - footerHeight;
        g.setColor(Colors.BAR);
        g.fillRect(0, y, w, footerHeight);
        Font f = barFont();
        int ty = y + ((footerHeight - f.getHeight()) >> 1);
        if (l != null) {
            f.drawString(g, l, 3, ty, Colors.LIGHT_TEXT, Font.LEFT);
        }
        if (c != null) {
            f.drawString(g, c, w >> 1, ty, Colors.LIGHT_TEXT, Font.CENTER);
        }
        if (r != null) {
            f.drawString(g, r, w - 3, ty, Colors.LIGHT_TEXT, Font.RIGHT);
        }
    }

    private static String label(MenuAction a) {
        return a == null ? null : a.label;
    }

    private void paintMenu(Graphics g) {
        MenuAction[] items = this.menu;
        Font f = uiFont();
        this.rowHeight = f.getHeight() + 4;
        int widest = 0;
        for (int i = 0; i < items.length; i++) {
            int sw = f.stringWidth(items[i].label);
            if (sw > widest) {
                widest = sw;
            }
        }
        // E.g. 320 high, 20 px bar and a 14 px font: rows are 18 high and (320 - 20 - 12) / 18 =
        // 16 rows fit.
        int maxRows = (GameCanvas.screenHeight - footerHeight - 12) / this.rowHeight;
        this.menuRows = items.length < maxRows ? items.length : maxRows;
        // The window scrolls to keep menuIndex in view; menuFirst, menuX, menuY, menuWidth and
        // menuRows are also what handlePointer tests, so taps use the last painted geometry.
        if (this.menuIndex < this.menuFirst) {
            this.menuFirst = this.menuIndex;
        } else if (this.menuIndex >= this.menuFirst + this.menuRows) {
            this.menuFirst = this.menuIndex - this.menuRows + 1;
        }
        this.menuWidth = widest + 16;
        if (this.menuWidth > GameCanvas.screenWidth - 4) {
            this.menuWidth = GameCanvas.screenWidth - 4;
        }
        int boxH = this.menuRows * this.rowHeight + 8;
        this.menuX = 2;
        // The panel, drawn 4 above menuY, ends 2 px above the bar; rows start 4 px inside its top.
        this.menuY = GameCanvas.screenHeight - footerHeight - boxH - 2 + 4;
        PanelPainter.drawPanel(g, this.menuX, this.menuY - 4, this.menuWidth, boxH);
        for (int row = 0; row < this.menuRows; row++) {
            int i = this.menuFirst + row;
            int ry = this.menuY + row * this.rowHeight;
            int color = Colors.TEXT;
            if (i == this.menuIndex) {
                g.setColor(Colors.SELECTION);
                g.fillRect(this.menuX + 4, ry, this.menuWidth - 8, this.rowHeight);
                color = Colors.LIGHT_TEXT;
            }
            f.drawString(g, items[i].label, this.menuX + 8, ry + 2, color, Font.LEFT);
        }
    }

    private void paintMessage(Graphics g) {
        String text = message;
        if (text == null) {
            return;
        }
        Font f = uiFont();
        int w = GameCanvas.screenWidth;
        int bh = f.getHeight() + 4;
        g.setColor(Colors.BAR);
        g.fillRect(0, 0, w, bh);
        int tw = f.stringWidth(text);
        // Text that fits stays centred; longer text scrolls from messageX.
        if (tw <= w - 4) {
            f.drawString(g, text, w >> 1, 2, Colors.LIGHT_TEXT, Font.CENTER);
        } else {
            f.drawString(g, text, messageX, 2, Colors.LIGHT_TEXT, Font.LEFT);
        }
    }

    /** A marker (the cursor) at x, y; anchor is a MIDP anchor of its box. */
    public void paintAt(int x, int y, int anchor, Graphics g) {
        final int size = 9;
        // HCENTER is tested before RIGHT and VCENTER before BOTTOM; LEFT and TOP need no shift.
        // With size 9, HCENTER moves x left by 4 and RIGHT by 9.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= size >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= size;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= size >> 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= size;
        }
        int half = size >> 1;
        g.setColor(0xFFD020);
        g.fillTriangle(x + half, y, x + size, y + half, x + half, y + size);
        g.fillTriangle(x + half, y, x, y + half, x + half, y + size);
        g.setColor(Colors.PANEL_BORDER);
        g.drawLine(x + half, y, x + size, y + half);
        g.drawLine(x + size, y + half, x + half, y + size);
        g.drawLine(x + half, y + size, x, y + half);
        g.drawLine(x, y + half, x + half, y);
    }

    public void paintAt(Graphics g, int x, int y, int anchor) {
        paintAt(x, y, anchor, g);
    }

    public void drawMarker(int x, int y, int anchor, Graphics g) {
        paintAt(x, y, anchor, g);
    }

    public void drawBadge(int x, int y, int anchor, Graphics g) {
        paintAt(x, y, anchor, g);
    }

    // ---- input

    /** Soft keys run the top layer's commands; other keys go to the menu or the top layer. */
    public boolean handleKey(int key) {
        MenuAction[] items = this.menu;
        // An open menu takes every key, including those it ignores.
        if (items != null) {
            switch (key) {
                case -1:
                    // Adding length before the modulo keeps the index from going negative: up from
                    // row 0 goes to the last row.
                    this.menuIndex = (this.menuIndex + items.length - 1) % items.length;
                    break;
                case -2:
                    this.menuIndex = (this.menuIndex + 1) % items.length;
                    break;
                case -5:
                case 10:
                case -6:
                case -21:
                case 4098:
                    runMenuItem(this.menuIndex);
                    break;
                case -7:
                case -22:
                    closeMenuOnly();
                    break;
                default:
                    break;
            }
            return true;
        }
        Screen t = top();
        if (t == null) {
            return false;
        }
        if (t instanceof Dialog) {
            ((Dialog) t).takeCommands();
        }
        switch (key) {
            case -6:
            case -21:
            case 4098:
                run(t.leftCommand);
                return true;
            case -7:
            case -22:
                run(t.rightCommand);
                return true;
            case -5:
            case 10:
                // Fire goes to the layer first; the centre command runs only when the layer does
                // not take it.
                if (!t.handleKey(key)) {
                    run(t.centerCommand);
                }
                return true;
            default:
                return t.handleKey(key);
        }
    }

    private static void run(MenuAction a) {
        if (a != null) {
            a.run();
        }
    }

    private void runMenuItem(int index) {
        MenuAction[] items = this.menu;
        if (items == null || index < 0 || index >= items.length) {
            return;
        }
        // The menu closes before the item runs, so the item may open another menu.
        closeMenuOnly();
        items[index].run();
    }

    /** A release on the bar runs the command of its third; in a menu it picks a row. */
    public void handlePointer(int x, int y) {
        int w = GameCanvas.screenWidth;
        boolean onBar = y >= GameCanvas.screenHeight - footerHeight;
        if (this.menu != null) {
            if (onBar) {
                // The bar is split in thirds: left key, fire, right key. On a 240 wide screen x <
                // 80 is left and x >= 160 is right.
                handleKey(x < w / 3 ? -6 : x >= w - w / 3 ? -7 : -5);
            } else if (x >= this.menuX && x < this.menuX + this.menuWidth && y >= this.menuY
                    && y < this.menuY + this.menuRows * this.rowHeight) {
                // The row comes from the tap's height plus the scroll offset.
                runMenuItem(this.menuFirst + (y - this.menuY) / this.rowHeight);
            } else {
                // A tap outside the menu closes it without running anything.
                closeMenuOnly();
            }
            return;
        }
        Screen t = top();
        if (t == null) {
            return;
        }
        if (onBar) {
            handleKey(x < w / 3 ? -6 : x >= w - w / 3 ? -7 : -5);
        } else {
            t.handlePointer(x, y);
        }
    }

    // ---- frames

    /** Updates every layer (on a copy: layers change the stack while updating). */
    public void update() {
        if (GameCanvas.platform == 1) {
            pollSlots();
        }
        Screen[] all = snapshot();
        for (int i = 0; i < all.length; i++) {
            all[i].update();
        }
        Screen t = top();
        // onEnter runs once each time a different layer reaches the top, on the update after it
        // does.
        if (t != null && t != this.lastTop) {
            this.lastTop = t;
            t.onEnter();
        }
        // The timeout removes the wait dialog only while it is the top layer.
        if (waitDialog != null && t == waitDialog
                && System.currentTimeMillis() - this.waitSince > WAIT_TIMEOUT) {
            removeWait();
        }
        if (message != null) {
            // The banner moves 3 px per update; once it is fully off the left it starts again at
            // the right edge.
            messageX -= 3;
            if (messageX < -uiFont().stringWidth(message)) {
                messageX = GameCanvas.screenWidth;
            }
        }
    }

    /** On platform 1 the arrow and fire keys only set GameCanvas slots: turn them into keys. */
    private void pollSlots() {
        // Slots 2, 8, 4, 6 and 5 become keys -1 to -5, in that order.
        final int[] slots = {2, 8, 4, 6, 5};
        final int[] keys = {-1, -2, -3, -4, -5};
        boolean[] down = GameCanvas.keyDown;
        boolean[] held = GameCanvas.keyHeld;
        if (down == null || held == null) {
            return;
        }
        for (int i = 0; i < slots.length; i++) {
            boolean pressed = down[slots[i]] || held[slots[i]];
            // Only the press edge sends a key, so holding a slot sends one key and not one per
            // frame.
            if (pressed && !this.slotWasDown[slots[i]]) {
                handleKey(keys[i]);
            }
            this.slotWasDown[slots[i]] = pressed;
        }
    }
}
