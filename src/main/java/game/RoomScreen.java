package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The racing rooms, one row per room (ItemData: id, name, level = players in it). "Chọn" joins
 * the selected room, "Xem" asks for it again and "Thoát" leaves it. The reply to a join or a
 * refresh, the room's runners, comes to this screen (the pending-result slot) and opens a
 * BetScreen on them.
 */
public final class RoomScreen extends Screen implements ResultListener {
    private static RoomScreen instance;

    /** The selected room; the room commands read it through roomOf. */
    ItemData room;
    private Vector rooms = new Vector();
    private int selected;
    /** The bet screen opened from this list, while the player is in its room. */
    private BetScreen bet;

    public static RoomScreen getInstance() {
        if (instance == null) {
            instance = new RoomScreen();
        }
        return instance;
    }

    /** The holder of the selected room the room commands act on: the screen itself. */
    static RoomScreen roomOf(RoomScreen screen) {
        return screen;
    }

    /**
     * Shows the given rooms with the first one selected. With no room there is nothing to join
     * or leave, so the player stays on the game picker.
     */
    void open(Vector rooms) {
        if (rooms == null || rooms.isEmpty()) {
            DialogManager.getInstance().show(DialogManager.getHomeScreen());
            return;
        }
        this.rooms = rooms;
        // room must be set before any command runs. select(0) takes it from the new list.
        select(0);
        // The player id is read once here and fixed into Join and Leave.
        int playerId = EventHub.friendData.id;
        this.centerCommand = new JoinRoomCommand(this, "Chọn", playerId);
        this.leftCommand = new RefreshRoomCommand(this, "Xem");
        this.rightCommand = new LeaveRoomCommand(this, "Thoát", playerId);
        DialogManager.getInstance().show(this);
    }

    /**
     * After leaving: from a room's BetScreen back to this list, from this list to the picker.
     */
    void leave() {
        // contains checks that the bet screen is still on the stack. If it was already closed,
        // leaving goes to the picker instead.
        if (this.bet != null && DialogManager.contains(this.bet)) {
            this.bet = null;
            DialogManager.getInstance().show(this);
        } else {
            DialogManager.getInstance().show(DialogManager.getHomeScreen());
        }
    }

    private void select(int index) {
        this.selected = index;
        this.room = (ItemData) this.rooms.elementAt(index);
    }

    /** The replies to join and refresh come here while the list is on top. */
    public final void onEnter() {
        // Claimed again on every return to the top, because other screens, such as the shop, take
        // the slot too.
        DefaultHandler.pendingCallback = this;
    }

    /** The runners of the joined room: the bet screen opens on them. */
    public final void onResult(Object result) {
        // The result must be a Vector of runners. Any other type throws ClassCastException.
        this.bet = new BetScreen(this, (Vector) result);
        DialogManager.getInstance().show(this.bet);
    }

    /** Up and down move the selection, wrapping; fire is left to "Chọn". */
    public final boolean handleKey(int keyCode) {
        int n = this.rooms.size();
        // Key -1 is up and -2 is down. Up adds n - 1 instead of subtracting 1, so the modulo never
        // sees a negative number: with 5 rooms, up from 0 gives (0 + 4) % 5 = 4.
        if ((keyCode == -1 || keyCode == -2) && n > 0) {
            select((this.selected + (keyCode == -1 ? n - 1 : 1)) % n);
            return true;
        }
        return false;
    }

    /** A tap selects a row; a tap on the selected row joins it. */
    public final void handlePointer(int x, int y) {
        // Turns the tap into a row through the scroll. With a 16 pixel font the rows are 22 high,
        // so y = 50 and scrollY = 22 give (50 - 6 + 22) / 22 = 3.
        int row = (y - rowTop() + this.scrollY) / rowHeight();
        // Division truncates toward zero, so taps a little above the first row would also give row
        // 0. The y check drops them.
        if (y >= rowTop() && row < this.rooms.size()) {
            if (row == this.selected) {
                this.centerCommand.run();
            } else {
                select(row);
            }
        }
    }

    /** Scrolls so that the selected row stays in view. */
    public final void update() {
        this.targetScrollY = scrollFor(this.selected, this.rooms.size(), this.height);
        animateScroll();
    }

    public final void paint(Graphics g) {
        int n = this.rooms.size();
        String[] names = new String[n];
        String[] players = new String[n];
        for (int i = 0; i < n; i++) {
            ItemData r = (ItemData) this.rooms.elementAt(i);
            names[i] = r.name;
            players[i] = String.valueOf(r.level);
        }
        paintRows(g, this, names, players, this.selected, -1);
    }

    static int rowHeight() {
        return GameApp.font.getHeight() + 6;
    }

    static int rowTop() {
        return 6;
    }

    /** The scroll that keeps row index of n visible in a screen of the given height. */
    static int scrollFor(int index, int n, int height) {
        // Counts the rows that fit between the top margin and the footer. A selection below them
        // scrolls so that it becomes the last visible row: with 10 visible rows, index 12 scrolls
        // to first row 3.
        int visible = (height - DialogManager.footerHeight - rowTop()) / rowHeight();
        int first = index - visible + 1;
        // A list that fits on the screen never scrolls, and neither does a selection inside the
        // first screenful.
        if (first < 0 || n <= visible) {
            first = 0;
        }
        return first * rowHeight();
    }

    /**
     * Paints a list of rows on a panel: a name on the left and a value on the right, the row
     * selected framed and the row marked (or -1) filled.
     */
    static void paintRows(Graphics g, Screen s, String[] names, String[] values, int selected, int marked) {
        int h = s.height - DialogManager.footerHeight;
        PanelPainter.drawPanel(g, 0, 0, s.width, h);
        g.setClip(3, 3, s.width - 6, h - 6);
        int rh = rowHeight();
        for (int i = 0; i < names.length; i++) {
            // Rows are placed in list space and shifted up by scrollY. The clip hides the rows
            // outside the panel.
            int y = rowTop() + i * rh - s.scrollY;
            if (i == marked) {
                g.setColor(Colors.WHITE);
                PanelPainter.fillBox(6, y, s.width - 12, rh - 2, g);
            }
            if (i == selected) {
                g.setColor(Colors.SELECTION);
                PanelPainter.drawFrame(5, y - 1, s.width - 10, rh, g);
            }
            GameApp.font.drawString(g, names[i], 10, y + 2, Colors.TEXT, Font.LEFT);
            GameApp.font.drawString(g, values[i], s.width - 10, y + 2, Colors.TEXT, Font.RIGHT);
        }
        // Resets the clip to the full canvas so that later layers paint unclipped.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
