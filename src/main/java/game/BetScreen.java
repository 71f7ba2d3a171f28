package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A room's runners and the bet on one of them (ItemData: id, name, level, rank = last finishing
 * place). Mode 0 lists the runners; mode 2 takes the amount for the selected one and "Gửi" places
 * the bet; mode 3 steps through the runners' details; mode 1 marks the runner the bet was placed
 * on. The reply to the bet, the race, comes here (the pending-result slot) and opens PlayScreen.
 */
public final class BetScreen extends Screen implements ResultListener {
    /** The amount of the last bet asked for. */
    static int betAmount;

    /** The room list this room was joined from; its room is this room. */
    final RoomScreen rooms;
    /** The runners' ids, in list order: what a bet names. */
    int[] positions;
    /**
     * Holds the amount typed in mode 2. It has focus only in that mode.
     */
    NumberInputField betField;
    /** The runner the bet being entered is for. */
    ItemData betRunner;
    /** The runner the last placed bet is on. */
    ItemData placedRunner;
    /** Races run from this screen; the race's number in its result. */
    int races;

    /**
     * The rows in list order. Both selected and detailIndex index into it.
     */
    private final Vector runners;
    private final String[] details;
    private int selected;
    private int detailIndex;
    private byte mode;

    private final MenuAction betCommand;
    private final MenuAction detailsCommand;
    private final MenuAction leaveCommand;
    private final MenuAction placeCommand;
    private final MenuAction cancelCommand;
    private final MenuAction showCommand;
    private final MenuAction closeDetailsCommand;
    private final MenuAction closeCommand;

    BetScreen(RoomScreen rooms, Vector runners) {
        this.rooms = rooms;
        this.runners = runners;
        int n = runners.size();
        // Both arrays are sized to the runner count. An empty room gives zero rows, so setMode
        // refuses modes 2 and 3.
        this.positions = new int[n];
        this.details = new String[n];
        for (int i = 0; i < n; i++) {
            ItemData r = (ItemData) runners.elementAt(i);
            this.positions[i] = r.id;
            // For example, runner "A" at level 4 whose last place was 2 reads "A: 4 / 2".
            this.details[i] = r.name + ": " + r.level + " / " + r.rank;
        }
        // Font height plus 6 px of padding, e.g. a 14 px font gives 20.
        int fieldHeight = GameApp.font.getHeight() + 6;
        this.betField = new NumberInputField(10, 0, this.width - 20, fieldHeight);
        // The field sits 8 px above the footer, e.g. 320 - 30 - 20 - 8 = 262.
        this.betField.y = this.height - DialogManager.footerHeight - fieldHeight - 8;
        this.betCommand = new SetModeTwoAction(this, "Chọn");
        this.detailsCommand = new SetModeThreeAction(this, "Xem");
        // The player's id is read once, when the screen is built.
        this.leaveCommand = new LeaveRoomCommand(rooms, "Thoát", EventHub.friendData.id);
        this.placeCommand = new PlaceBetAction(this, "Gửi");
        this.cancelCommand = new ClearModeAction(this, "Thôi");
        this.showCommand = new ShowDetailAction(this, "Xem");
        this.closeDetailsCommand = new DefaultModeAction(this, "Đóng");
        this.closeCommand = new SetModeZeroAction(this, "Đóng");
        setMode((byte) 0);
    }

    static int getSelectedPosition(BetScreen screen) {
        return screen.selected;
    }

    static String[] getDetails(BetScreen screen) {
        return screen.details;
    }

    static int getDetailIndex(BetScreen screen) {
        return screen.detailIndex;
    }

    /**
     * 0 lists the runners, 1 marks the one bet on, 2 enters a bet on the selected runner (its
     * reply comes to this screen), 3 shows details from the selected runner on. 2 and 3 need a
     * runner.
     */
    void setMode(byte mode) {
        // Without a runner, elementAt(selected) in mode 2 would throw. The mode is left unchanged.
        if ((mode == 2 || mode == 3) && this.positions.length == 0) {
            return;
        }
        this.mode = mode;
        // Focus follows the mode, so typing reaches the field only in mode 2.
        this.betField.focused = mode == 2;
        switch (mode) {
            case 1:
                this.leftCommand = null;
                this.centerCommand = null;
                this.rightCommand = this.closeCommand;
                break;
            case 2:
                this.betRunner = (ItemData) this.runners.elementAt(this.selected);
                // Set before the bet goes out so that the reply, the race or an empty refusal,
                // lands in onResult.
                DefaultHandler.pendingCallback = this;
                this.leftCommand = this.placeCommand;
                this.centerCommand = null;
                this.rightCommand = this.cancelCommand;
                break;
            case 3:
                this.detailIndex = this.selected;
                this.leftCommand = this.showCommand;
                this.centerCommand = this.showCommand;
                this.rightCommand = this.closeDetailsCommand;
                break;
            default:
                // An unplaced bet is forgotten here. placedRunner keeps the last placed one.
                this.betRunner = null;
                this.leftCommand = this.detailsCommand;
                this.centerCommand = this.betCommand;
                this.rightCommand = this.leaveCommand;
                break;
        }
    }

    /**
     * The race: the runners with their finishing places. An empty one means the bet was
     * refused, and the list comes back.
     */
    public final void onResult(Object result) {
        Vector race = (Vector) result;
        // An empty race means the bet was refused. The wait dialog goes and the list returns.
        if (race.isEmpty()) {
            DialogManager.getInstance().remove(DialogManager.waitDialog);
            setMode((byte) 0);
            return;
        }
        // The runner being bet on becomes the one mode 1 marks.
        this.placedRunner = this.betRunner;
        setMode((byte) 1);
        // Counted before PlayScreen opens, so the first race is number 1.
        this.races++;
        DialogManager.getInstance().show(new PlayScreen(this, race));
    }

    /** The bet field takes the keys in mode 2; up and down move the row of modes 0 and 3. */
    public final boolean handleKey(int keyCode) {
        // In mode 2 every key, up and down included, goes to the field.
        if (this.mode == 2) {
            return this.betField.handleKey(keyCode);
        }
        int n = this.positions.length;
        if ((keyCode == -1 || keyCode == -2) && n > 0 && (this.mode == 0 || this.mode == 3)) {
            // Up adds n - 1, which is -1 mod n. With n = 5, up from row 0 gives 4 and down from
            // row 4 gives 0.
            int next = (cursor() + (keyCode == -1 ? n - 1 : 1)) % n;
            if (this.mode == 0) {
                this.selected = next;
            } else {
                this.detailIndex = next;
            }
            return true;
        }
        return false;
    }

    /** A tap on a row moves the row of modes 0 and 3 there. */
    public final void handlePointer(int x, int y) {
        // For example, rowTop 40, rowHeight 20, scrollY 0 and y = 85 give row 2. Taps above rowTop
        // truncate toward zero, hence the y check below.
        int row = (y - RoomScreen.rowTop() + this.scrollY) / RoomScreen.rowHeight();
        // Taps change nothing in modes 1 and 2.
        if (y >= RoomScreen.rowTop() && row < this.positions.length) {
            if (this.mode == 0) {
                this.selected = row;
            } else if (this.mode == 3) {
                this.detailIndex = row;
            }
        }
    }

    public final void update() {
        if (this.mode == 2) {
            this.betField.update();
        }
        // The scroll target follows the cursor row of the current mode.
        this.targetScrollY = RoomScreen.scrollFor(cursor(), this.positions.length, this.height);
        animateScroll();
    }

    /** The list's row: the detail shown in mode 3, the selected runner otherwise. */
    private int cursor() {
        return this.mode == 3 ? this.detailIndex : this.selected;
    }

    /** The runners with their levels; in mode 2 the bet field and the player's money below. */
    public final void paint(Graphics g) {
        int n = this.positions.length;
        String[] names = new String[n];
        String[] levels = new String[n];
        int marked = -1;
        for (int i = 0; i < n; i++) {
            ItemData r = (ItemData) this.runners.elementAt(i);
            names[i] = r.name;
            levels[i] = String.valueOf(r.level);
            // Compared by reference. Mode 2 marks the runner being bet on, other modes the one
            // last bet on.
            if (r == (this.mode == 2 ? this.betRunner : this.placedRunner)) {
                marked = i;
            }
        }
        // -1 hides the cursor while the amount is typed.
        RoomScreen.paintRows(g, this, names, levels, this.mode == 2 ? -1 : cursor(), marked);
        if (this.mode == 2) {
            // EventHub.friendData.timestamp is drawn as the player's money, right-aligned just
            // above the field.
            GameApp.font.drawString(g, String.valueOf(EventHub.friendData.timestamp), this.width - 10, this.betField.y - GameApp.font.getHeight() - 2, Colors.TEXT, Font.RIGHT);
            this.betField.paint();
        }
    }
}
