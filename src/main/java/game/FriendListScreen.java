package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The friend list: one row per player (name and level), a page at a time. Fire opens its
 * options; the left key visits the selected friend's farm, the right key goes back (or, after a
 * rename, undoes it). The list comes from the server as a LIST (Session.requestLogin or
 * requestGoto, then open); `friends` and `items` are two names for it.
 */
public final class FriendListScreen extends Screen implements ResultListener {
    private static FriendListScreen instance;
    public Vector friends;
    public Vector items;
    /** One mark per row, sized with the list. */
    public boolean[] flags;
    public int selectedIndex;
    /** The right key: back, or "Thôi" after a rename. */
    public MenuAction cancelAction;
    /** 1 the friend list (102), 4 the other list (103); 2 after a logout. */
    private int mode;
    /** The list last taken, to see which of friends and items was assigned since. */
    private Vector shown;
    private int firstRow;
    private final MenuAction backAction;
    private final MenuAction[] options;
    /** The row renamed last and its name before. */
    private ItemData renamed;
    private String oldName;

    public static FriendListScreen getInstance() {
        if (instance == null) {
            instance = new FriendListScreen();
        }
        return instance;
    }

    private FriendListScreen() {
        this.backAction = new ShowScreenAction(this, "\u0110\u00f3ng");
        this.cancelAction = this.backAction;
        this.leftCommand = new HarvestAction(this, "Th\u0103m");
        this.options = new MenuAction[] {
            new DetailCommand(this, "Xem"),
            new InfoCommand(this, "Xem t.tin"),
            new MenuAction("Nh\u1eafn tin") {
                public void run() {
                    if (!items.isEmpty()) {
                        ItemData friend = (ItemData) items.elementAt(selectedIndex);
                        DialogManager.getInstance().show(new ChatScreen(friend.userId, friend.playerName));
                    }
                }
            },
            new UseCommand(this, "D\u00f9ng \u0111\u1ed3"),
            new DeleteFriendAction(this, "X\u00f3a"),
            new PrevPageAction(this, "Trang tr\u01b0\u1edbc"),
            new NextPageAction(this, "Trang sau"),
            new RefreshScreenAction(this, "V\u1ec1 \u0111\u1ea7u"),
            new ReloadCommand(this, "T\u1ea3i l\u1ea1i"),
            new ResetCacheAction(this, "X\u00f3a cache"),
            new MenuAction("\u0110\u1ed5i t\u00ean") {
                public void run() {
                    openRename();
                }
            },
        };
        // From here on, items and flags are never null when sync runs.
        this.setList(new Vector());
    }

    /**
     * Shows the screen for a list just asked for: mode 1 the friend list, 4 the other one. The
     * answer comes to the pending callback; if none waits, to this screen.
     */
    public final void open(int mode) {
        this.mode = mode;
        this.setList(new Vector());
        // A callback that is already waiting is kept; the answer then goes to it, and this screen
        // keeps the empty list.
        if (DefaultHandler.pendingCallback == null) {
            DefaultHandler.pendingCallback = this;
        }
        DialogManager.getInstance().show(this);
    }

    /** Mode 2 comes after a logout: back to the login form. */
    public final void setMode(int mode) {
        this.mode = mode;
        if (mode == 2) {
            DialogManager.getInstance().closeAll();
            LoginScreen2 form = Texts.getLoginScreen();
            form.showMenu(false);
            DialogManager.getInstance().show(form);
        }
    }

    public final void onResult(Object result) {
        DialogManager.getInstance().remove(DialogManager.waitDialog);
        // The result must be a Vector; sync turns null into an empty list.
        this.friends = (Vector) result;
        this.sync();
    }

    /** Takes a new list: the first row selected, no marks. */
    private void setList(Vector list) {
        this.shown = list;
        this.friends = list;
        this.items = list;
        this.flags = new boolean[list.size()];
        this.selectedIndex = 0;
        this.firstRow = 0;
        // A new list forgets the renamed row without giving it back its old name.
        this.renamed = null;
        this.cancelAction = this.backAction;
    }

    /** Whichever of friends and items was assigned since the last look is the list now. */
    private void sync() {
        // friends is checked first, so if both were assigned since the last look, friends wins.
        if (this.friends != this.shown) {
            this.setList(this.friends == null ? new Vector() : this.friends);
        } else if (this.items != this.shown) {
            this.setList(this.items == null ? new Vector() : this.items);
        }
        int count = this.items.size();
        // This also catches a list that grew or shrank in place; the marks are then all cleared.
        if (this.flags == null || this.flags.length != count) {
            this.flags = new boolean[count];
        }
        // Clamping to the last row comes before clamping to zero, so an empty list ends with
        // selectedIndex 0, not -1.
        if (this.selectedIndex >= count) {
            this.selectedIndex = count - 1;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        int rows = this.rowsShown();
        // Scrolls just enough to keep the selection on screen: with 5 rows, firstRow 0 and row 7
        // selected, firstRow becomes 3.
        if (this.selectedIndex < this.firstRow) {
            this.firstRow = this.selectedIndex;
        } else if (this.selectedIndex >= this.firstRow + rows) {
            this.firstRow = this.selectedIndex - rows + 1;
        }
    }

    /** Back one page. */
    static void prevPage(FriendListScreen screen) {
        // The second sync clamps the jump: from row 2 with 5 rows shown, the selection lands on
        // row 0.
        screen.sync();
        screen.selectedIndex -= screen.rowsShown();
        screen.sync();
    }

    /** On one page. */
    static void nextPage(FriendListScreen screen) {
        screen.sync();
        // Past the end, the following sync stops the selection on the last row.
        screen.selectedIndex += screen.rowsShown();
        screen.sync();
    }

    /** Back to the first row, the marks cleared. */
    static void refresh(FriendListScreen screen) {
        screen.sync();
        // The same list is taken again, which only resets the selection, scroll, marks and rename
        // record.
        screen.setList(screen.items);
    }

    /** Asks the server for the list again. */
    static void reload(FriendListScreen screen) {
        DialogManager.getInstance().showWaiting();
        // Unlike open, this replaces any callback already waiting.
        DefaultHandler.pendingCallback = screen;
        // Any mode but 4 asks for the list with requestLogin.
        if (screen.mode == 4) {
            Session.getInstance().requestGoto();
        } else {
            Session.getInstance().requestLogin();
        }
    }

    /** Gives the selected player another name here; an empty name changes nothing. */
    static void rename(FriendListScreen screen, String name) {
        screen.sync();
        if (name.length() == 0 || screen.items.isEmpty()) {
            return;
        }
        // Restoring the earlier rename first keeps oldName the real original and at most one row
        // renamed.
        if (screen.renamed != null) {
            undoRename(screen);
        }
        screen.renamed = (ItemData) screen.items.elementAt(screen.selectedIndex);
        screen.oldName = screen.renamed.playerName;
        screen.renamed.playerName = name;
    }

    /** The renamed row gets its name back; the right key is back again. */
    static void undoRename(FriendListScreen screen) {
        if (screen.renamed != null) {
            screen.renamed.playerName = screen.oldName;
            screen.renamed = null;
        }
        screen.cancelAction = screen.backAction;
    }

    /** The rename dialog: "Ok" (RenameAction) gives the selected player the name typed. */
    private void openRename() {
        Dialog dialog = new Dialog(GameApp.defaultFont, 0, "\u0110\u1ed5i t\u00ean", false);
        TextField name = new TextField();
        dialog.addField(null, name);
        dialog.leftCommand = new RenameAction(this, "Ok", dialog, name);
        dialog.rightCommand = new DismissCommand(this, "\u0110\u00f3ng");
        DialogManager.getInstance().show(dialog);
    }

    private int rowHeight() {
        // 4 pixels of padding; the text sits 2 below the row top.
        return GameApp.font.getHeight() + 4;
    }

    private int rowsShown() {
        // With height 200, footer 30 and font height 16: (200 - 30 - 10) / 20 = 8 rows. It is at
        // least 1, so paging always moves.
        int rows = (this.height - DialogManager.footerHeight - 10) / this.rowHeight();
        return rows < 1 ? 1 : rows;
    }

    public final void update() {
        this.sync();
        this.rightCommand = this.cancelAction;
    }

    public final void paint(Graphics g) {
        this.sync();
        PanelPainter.drawPanel(g, 0, 0, this.width, this.height - DialogManager.footerHeight);
        int rowHeight = this.rowHeight();
        int last = Math.min(this.items.size(), this.firstRow + this.rowsShown());
        for (int i = this.firstRow; i < last; i++) {
            ItemData friend = (ItemData) this.items.elementAt(i);
            int y = 5 + (i - this.firstRow) * rowHeight;
            if (i == this.selectedIndex) {
                g.setColor(Colors.GREY);
                g.drawRect(4, y, this.width - 9, rowHeight - 1);
            }
            GameApp.font.drawString(g, friend.playerName, 8, y + 2, Font.LEFT);
            GameApp.font.drawString(g, String.valueOf(friend.level), this.width - 8, y + 2, Font.RIGHT);
        }
    }

    /** Up and down move the selection, left and right turn the page, fire opens the options. */
    public final boolean handleKey(int key) {
        this.sync();
        switch (key) {
            case -1:
                // There is no bounds check here; the sync after the switch stops the selection at
                // the first or last row.
                this.selectedIndex--;
                break;
            case -2:
                this.selectedIndex++;
                break;
            case -3:
                prevPage(this);
                return true;
            case -4:
                nextPage(this);
                return true;
            case -5:
            case 10:
                DialogManager.getInstance().showMenu(this.options);
                return true;
            default:
                // Other keys are left to the caller.
                return false;
        }
        this.sync();
        return true;
    }
}
