package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The storage ("kho"): what the player keeps, one row per entry with its quantity. The hub's menu
 * opens the storage menu (getMenu) and asks for the contents (Session.refresh, 110); the LIST
 * that answers comes here and the storage is shown. "Xem" (only while an entry is selected) asks
 * about the entry; * (or the clear key) clears the shown list (ClearCommand2) and # confirms it
 * (ConfirmCommand2).
 */
public final class Client extends Screen implements ResultListener {
    /**
     * Made on the first getInstance.
     */
    private static Client instance;
    /** The contents: ItemData with name and quantity; null until the first answer. */
    public Vector items;
    /** The selected entry, null when the storage is empty. */
    public ItemData selection;
    /** The storage menu is open and the storage is shown when its contents arrive. */
    public boolean menuOpen;
    /** Everything was sold; the contents are asked for again the next time the storage shows. */
    public boolean sellPending;
    /** The sell dialog waiting for what the server holds before the sale: what is sold. */
    private Dialog sellDialog;
    private int selectedIndex;
    private int firstRow;
    private final MenuAction viewCommand;
    private final MenuAction clearCommand;
    private final MenuAction confirmCommand;

    public static Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    private Client() {
        // "Xem" is not set here. select makes it the centre command only while an entry is
        // selected.
        this.leftCommand = new ShopMenuCommand(this, "Menu");
        this.viewCommand = new ViewCommand(this, "Xem");
        this.rightCommand = new CloseCommand(this, "\u0110\u00f3ng");
        this.clearCommand = new ClearCommand2(this, "*");
        this.confirmCommand = new ConfirmCommand2(this, "#");
    }

    /** The storage menu: sell everything, enlarge the storage. */
    final MenuAction[] getMenu() {
        // The ShopMenuCommand made in the constructor owns both menu entries.
        ShopMenuCommand owner = (ShopMenuCommand) this.leftCommand;
        MenuAction[] actions = new MenuAction[2];
        actions[0] = new SellAllCommand(owner, "B\u00e1n t\u1ea5t c\u1ea3");
        actions[1] = new UpgradeStorageCommand(owner, "N\u00e2ng c\u1ea5p kho");
        return actions;
    }

    /** The contents asked for next (Session.refresh) are for this storage. */
    final void onMenuOpened() {
        // The next reply lands in onResult.
        DefaultHandler.pendingCallback = this;
    }

    public final void onResult(Object result) {
        DialogManager.getInstance().remove(DialogManager.waitDialog);
        // While a sell dialog waits, this reply is the contents held before the sale, not a new
        // listing.
        if (this.sellDialog != null) {
            // what the server held before the sale is what is sold; what is left is asked for next
            this.sellDialog.text = soldText((Vector) result);
            this.sellDialog = null;
            this.sellPending = false;
            // Armed again so the follow-up refresh also comes here, this time as the new contents.
            DefaultHandler.pendingCallback = this;
            Session.getInstance().refresh();
            return;
        }
        this.items = (Vector) result;
        // Resets the selection to the first row, or to none when the list is empty.
        this.select(0);
        // The storage is shown only when it was opened from the menu. Later replies only update
        // it.
        if (this.menuOpen) {
            this.menuOpen = false;
            DialogManager.getInstance().show(this);
        }
    }

    /**
     * Shown while everything is sold: what goes, one entry a line; "Đóng" closes it. What goes is
     * the storage the server holds, asked for (110) before the sale (114) goes out.
     */
    final Dialog getSellDialog() {
        // The text starts empty and is filled when the pre-sale contents arrive.
        Dialog dialog = new Dialog(GameApp.font, 0, "", false);
        dialog.rightCommand = new ShowCommand(this, "\u0110\u00f3ng", dialog);
        this.sellDialog = dialog;
        DefaultHandler.pendingCallback = this;
        Session.getInstance().refresh();
        return dialog;
    }

    private static String soldText(Vector sold) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < sold.size(); i++) {
            ItemData item = (ItemData) sold.elementAt(i);
            if (i > 0) {
                text.append('\n');
            }
            // For example, an entry "A" with quantity 3 reads "A x3".
            text.append(item.name).append(" x").append(item.quantity);
        }
        return text.toString();
    }

    /** Closes the storage. */
    final void close() {
        this.menuOpen = false;
        DialogManager.getInstance().remove(this);
    }

    /** Closes the storage and stops waiting for its contents. */
    final void disconnect() {
        // The slot is cleared only if it is this storage's, so another screen's wait is kept.
        if (DefaultHandler.pendingCallback == this) {
            DefaultHandler.pendingCallback = null;
        }
        this.close();
    }

    /** Empties the shown contents. */
    static void clear(Client client) {
        if (client.items != null) {
            // The same Vector is emptied, not replaced.
            client.items.removeAllElements();
        }
        client.select(0);
    }

    /** Asks the server for the contents again. */
    static void reset(Client client) {
        // Null while waiting, so paint draws only the empty panel.
        client.items = null;
        client.select(0);
        DefaultHandler.pendingCallback = client;
        DialogManager.getInstance().showWaiting();
        Session.getInstance().refresh();
    }

    /** After a sale the contents shown are stale: they are asked for again. */
    public final void refresh() {
        // The flag is cleared before asking, so one sale leads to one request.
        if (this.sellPending) {
            this.sellPending = false;
            reset(this);
        }
    }

    /**
     * Clamps the index. With 3 entries, 5 gives 2 and -1 gives 0. An empty list gives 0 and no
     * selection.
     */
    private void select(int index) {
        int count = this.items == null ? 0 : this.items.size();
        if (index >= count) {
            index = count - 1;
        }
        if (index < 0) {
            index = 0;
        }
        this.selectedIndex = index;
        this.selection = count == 0 ? null : (ItemData) this.items.elementAt(index);
        this.centerCommand = this.selection == null ? null : this.viewCommand;
        int rows = this.rowsShown();
        // The window scrolls just enough to show the selection, e.g. 4 rows from 0 and index 5
        // make firstRow 2.
        if (this.selectedIndex < this.firstRow) {
            this.firstRow = this.selectedIndex;
        } else if (this.selectedIndex >= this.firstRow + rows) {
            this.firstRow = this.selectedIndex - rows + 1;
        }
    }

    private int rowHeight() {
        return GameApp.font.getHeight() + 4;
    }

    private int rowsShown() {
        // At least one row. For example, (300 - 30 - 10) / 20 gives 13.
        int rows = (this.height - DialogManager.footerHeight - 10) / this.rowHeight();
        return rows < 1 ? 1 : rows;
    }

    public final void paint(Graphics g) {
        int h = this.height - DialogManager.footerHeight;
        PanelPainter.drawPanel(g, 0, 0, this.width, h);
        if (this.items == null) {
            return;
        }
        int rowHeight = this.rowHeight();
        int count = this.items.size();
        // Stops at the list's end when fewer entries than rows remain.
        int last = Math.min(count, this.firstRow + this.rowsShown());
        for (int i = this.firstRow; i < last; i++) {
            ItemData item = (ItemData) this.items.elementAt(i);
            int y = 5 + (i - this.firstRow) * rowHeight;
            if (i == this.selectedIndex) {
                g.setColor(Colors.GREY);
                g.drawRect(4, y, this.width - 9, rowHeight - 1);
            }
            GameApp.font.drawString(g, item.name, 8, y + 2, Font.LEFT);
            GameApp.font.drawString(g, String.valueOf(item.quantity), this.width - 8, y + 2, Font.RIGHT);
        }
    }

    /** Up and down move the selection; * or the clear key clears, # confirms. */
    public final boolean handleKey(int key) {
        // 42 is the '*' key and 35 is '#'. -1 and -2 are up and down.
        if (key == 42 || key == -8) {
            this.clearCommand.run();
            return true;
        }
        if (key == 35) {
            this.confirmCommand.run();
            return true;
        }
        if (key == -1) {
            this.select(this.selectedIndex - 1);
            return true;
        }
        if (key == -2) {
            this.select(this.selectedIndex + 1);
            return true;
        }
        return false;
    }
}
