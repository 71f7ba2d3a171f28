package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Singleton screen with four tabs of inbox messages. Each tab's messages are kept in tabItems and
 * turned into rows in itemList only when that tab is loaded.
 */
public final class InboxScreen extends Screen {
    /**
     * Holds the pixel width of "..." in GameApp.font, measured in the constructor. clears() sets
     * it back to 0.
     */
    private static int ellipsisWidth;
    private static InboxScreen instance;
    public Vector[] tabItems;
    public int tabIndex;
    TabPanel menu;
    GridListPanel itemList;
    boolean filtered;
    Vector pendingItems;
    public Action onChanged;
    /** The tab lists and the shown tab under ClearListTask's names: lists is tabItems. */
    public Vector[] lists;
    public int current;
    /** The screen's place (a layer's own place is left/top). */
    int x;
    int y;
    /** Users whose friend requests are declined as they arrive. */
    private Vector declined = new Vector();

    public static InboxScreen getInstance() {
        if (instance == null) {
            instance = new InboxScreen();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to create it. A new screen is built only after
     * clears() drops the instance.
     */
    private InboxScreen() {
        this.filtered = false;
        ellipsisWidth = GameApp.font.stringWidth("...");
        // Four tabs, which matches the 0..3 check in setTab and the four tab icons below.
        this.tabItems = new Vector[4];
        for (int i = 0; i < 4; ++i) {
            this.tabItems[i] = new Vector();
        }
        this.lists = this.tabItems;
        this.x = 0;
        this.y = 0;
        this.width = GameCanvas.screenWidth;
        this.height = GameCanvas.screenHeight;
        final Image[] array = new Image[4];
        array[0] = GameApp.assets.firstTabIcon;
        array[1] = GameApp.assets.secondTabIcon;
        array[2] = GameApp.assets.thirdTabIcon;
        array[3] = GameApp.assets.fourthTabIcon;
        this.menu = new TabPanel(this, -11, 20, GameCanvas.screenWidth + 20, GameCanvas.screenHeight - 20 + 3 - DialogManager.footerHeight, 35);
        this.menu.setTabIcons(array);
        // The list is inset 11 pixels and is 22 narrower than the panel. On a 240-wide screen the
        // panel is 260 wide from x -11, and the list is 238 wide.
        this.itemList = new GridListPanel(11, 5, this.menu.width - 22, this.menu.height - 10 - this.menu.headerHeight);
        this.menu.setContent(this.itemList);
        this.menu.wrapAround = false;
        this.menu.selectHandler = new InboxSelectHandler(this);
        this.menu.tabHandler = new InboxTabHandler(this);
        this.menu.keyHandler = new InboxKeyHandler(this);
        this.leftCommand = new InboxMenuCommand(this, "Menu");
        this.rightCommand = new InboxCloseCommand(this, "\u0110\u00f3ng");
        this.centerCommand = new InboxViewCommand(this, "Xem");
    }

    /**
     * Out-of-range indexes are ignored, and onChanged is not called for them. Rows are rebuilt
     * before the tab is selected, so the options check sees the new tab's rows.
     */
    public final void setTab(final int tabIndex) {
        if (tabIndex >= 0 && tabIndex <= 3) {
            this.tabIndex = tabIndex;
            this.current = tabIndex;
            this.loadTab(this.tabIndex);
            this.menu.selectTab((byte)this.tabIndex);
            if (!((GridListPanel) this.menu.getContent()).isEmpty()) {
                this.menu.showOptions();
            }
            else {
                this.menu.hideOptions();
            }
            if (this.onChanged != null) {
                this.onChanged.execute();
            }
        }
    }

    /**
     * Tab 3 gets its own clear command. On tab 1, filtered decides which toggle is offered. The
     * last three entries are the same on every tab, and the order they are added is the order
     * shown.
     */
    public final void showOptions() {
        final Vector vector = new Vector();
        if (this.tabIndex == 3) {
            vector.addElement(new ClearRequestsCommand(this, "X\u00f3a t\u1ea5t c\u1ea3"));
        }
        else {
            vector.addElement(new ClearMessagesCommand(this, "X\u00f3a t\u1ea5t c\u1ea3"));
        }
        if (this.tabIndex == 1) {
            if (!this.filtered) {
                vector.addElement(new FriendsOnlyCommand(this, "Ch\u1ec9 xem t.nh\u1eafn t\u1eeb b.b\u00e8."));
            }
            else {
                vector.addElement(new ShowAllMessagesCommand(this, "Xem t\u1ea5t c\u1ea3 t.nh\u1eafn."));
            }
        }
        vector.addElement(new ChangePasswordCommand(this, "\u0110\u1ed5i m.kh\u1ea9u"));
        vector.addElement(new ChangeAvatarCommand(this, "\u0110\u1ed5i avatar"));
        vector.addElement(new ViewInfoCommand(this, "Xem t.tin"));
        final MenuCommand[] array = new MenuCommand[vector.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = (MenuCommand) vector.elementAt(i);
        }
        DialogManager.getInstance().showMenu(array);
    }

    public final void clearFiltered() {
        this.filtered = false;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameApp.assets.backgroundImage, 0, 0, 0);
        this.menu.drawScreen(graphics);
    }

    public final boolean handleKey(final int key) {
        return this.menu.handleKey(key);
    }

    /**
     * Rebuilds all rows from the stored messages. The selection goes to the last row, which is the
     * newest because addItem appends. For an empty tab the selection becomes -1.
     */
    public final void loadTab(final int index) {
        final Vector vector = this.tabItems[index];
        final int size = vector.size();
        this.itemList.clearItems();
        for (int i = 0; i < size; ++i) {
            final InboxMessage message = (InboxMessage) vector.elementAt(i);
            final LabeledValueRow row = new LabeledValueRow(this);
            row.setText(message.title, message.body);
            this.itemList.addItem(row);
        }
        this.itemList.selectedIndex = this.itemList.items.size() - 1;
    }

    /**
     * n must be 0..3; unlike setTab, there is no range check here. A row for the shown tab shows at
     * once.
     */
    public final void addItem(final InboxMessage message, final int n) {
        // tab 3 holds friend requests; one from a user in declined is answered at once
        if (n == 3 && this.declined.contains(new Integer(message.userId))) {
            PacketSender2.getInstance().sendRequest(message.userId, 1);
            return;
        }
        // a tab keeps at most 40 items; the oldest one is dropped first
        if (this.tabItems[n].size() == 40) {
            this.tabItems[n].removeElementAt(0);
        }
        this.tabItems[n].addElement(message);
        if (n == this.tabIndex) {
            this.setTab(n);
        }
    }

    /** A friend request (push 45/0) goes to tab 3, whose mark then shows. */
    static void addRequest(final int userId, final String name, final String text) {
        addEntry(3, userId, name, text);
    }

    /** A message (101) goes to tab 0, a friend request to tab 3; the tab's mark then shows. */
    static void addEntry(final int tab, final int userId, final String name, final String text) {
        final InboxEntry entry = new InboxEntry();
        entry.userId = userId;
        entry.title = name;
        entry.body = text;
        getInstance().addItem(entry, tab);
        Texts.getInstance().setSlotActive(tab, true);
    }

    /** Later friend requests from userId are declined without asking. */
    final void declineAlways(final int userId) {
        final Integer id = new Integer(userId);
        if (!this.declined.contains(id)) {
            this.declined.addElement(id);
        }
    }

    /** The message of the selected row, or null when the tab is empty. */
    final InboxMessage getSelected() {
        final int index = this.itemList.selectedIndex;
        final Vector vector = this.tabItems[this.tabIndex];
        if (index < 0 || index >= vector.size()) {
            return null;
        }
        return (InboxMessage) vector.elementAt(index);
    }

    /**
     * Opens the selected message: a chat message (tab 1) opens the chat with its sender, a friend
     * request (tab 3) its answer dialog, any other one its text.
     */
    final void viewSelected() {
        final InboxMessage message = this.getSelected();
        if (message == null) {
            return;
        }
        if (this.tabIndex == 1) {
            openChatView(this);
        }
        else if (this.tabIndex == 3) {
            DialogManager.getInstance().show(new RequestDialog(this, message));
        }
        else {
            DialogManager.getInstance().showMessage(message.body);
        }
    }

    /** Shows or hides the new-message mark of a tab (SlotPanel's name for Texts' flags). */
    public final void setVisible(final int tab, final boolean visible) {
        Texts.getInstance().setSlotActive(tab, visible);
    }

    public final void refreshMenu() {
        this.menu.refreshMenu();
    }

    /**
     * Both dialog commands receive the dialog and userId, so each can close it and act on the
     * same request.
     */
    static void promptAutoDecline(final InboxScreen inboxScreen, final int userId, final String name) {
        final Dialog dialog = new Dialog(GameApp.font, 0, "B\u1ea1n c\u00f3 mu\u1ed1n t\u1eeb ch\u1ed1i t\u1ef1 \u0111\u1ed9ng c\u00e1c y\u00eau c\u1ea7u ti\u1ebfp theo t\u1eeb " + name, false);
        dialog.rightCommand = new AutoReplyDeclineCommand(inboxScreen, "Kh\u00f4ng", dialog, userId);
        dialog.centerCommand = new AutoReplyConfirmCommand(inboxScreen, "C\u00f3", dialog, userId);
        DialogManager.getInstance().show(dialog);
    }

    /**
     * Only leaves InboxChatTask as the pending callback behind a loading screen; it runs later.
     */
    static void openChatView(final InboxScreen inboxScreen) {
        DialogManager.getInstance().showWaiting();
        DefaultHandler.pendingCallback = new InboxChatTask(inboxScreen);
        Session.getInstance().requestList();
    }

    /**
     * pendingItems must be set before this call, because loadTab calls size() on it. The options
     * are hidden if the restored tab is empty.
     */
    static void restoreTab(final InboxScreen inboxScreen) {
        inboxScreen.tabItems[inboxScreen.tabIndex] = inboxScreen.pendingItems;
        inboxScreen.filtered = false;
        inboxScreen.loadTab(inboxScreen.tabIndex);
        if (inboxScreen.tabItems[inboxScreen.tabIndex].isEmpty()) {
            inboxScreen.menu.hideOptions();
        }
    }

    static int getEllipsisWidth() {
        return InboxScreen.ellipsisWidth;
    }

    public static void cinitclone() {
    }

    /**
     * Resets the statics, so the next getInstance builds a new screen and measures the width
     * again.
     */
    public static void clears() {
        InboxScreen.ellipsisWidth = 0;
        InboxScreen.instance = null;
    }

    static {
        Static.regClass(0x1C);
        cinitclone();
    }
}
