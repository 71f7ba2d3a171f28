package game;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The farm hub, one instance built by LoadTask. Page 0 is the farm map with its plots and animals,
 * page 1 the main list, page 2 the list of the map's plots and animals, page 3 the wardrobe. The
 * map comes from the farm pushes (FarmListener, through EventHub), the wardrobe from a LIST reply
 * (ResultListener).
 */
public final class FarmScreen extends Screen implements FarmListener, ResultListener {
    /** A map tile in pixels; the pushes place plots and animals by tile. */
    private static final int TILE = 16;
    /** Size of a wardrobe cell. */
    private static final int SLOT = 36;
    /** Height of the row of worn items above the wardrobe grid. */
    private static final int VIEW_HEIGHT = 24;
    /** Cache key of the wardrobe list: its request's command number. */
    private static final int WARDROBE = 126;
    /** A plot's colour by its state. */
    private static final int[] PLOT_COLORS = {0xC8A030, 0x6B8E23, 0x8B5A2B};

    /**
     * Created lazily by getInstance; reset() and the commands all reach the hub through it.
     */
    private static FarmScreen instance;
    /** Icons beside an animal's +/- numbers. */
    public static Image statIcon1;
    public static Image statIcon2;
    public static Image statIcon3;
    /** The frame over a worn wardrobe item. */
    public static Image selectionImage;

    /** The map's regions; an animal walks inside the one it stands in. */
    public int[] xs;
    public int[] ys;
    public int[] widths;
    public int[] heights;
    /** The same arrays under MovingMarker's names. */
    public int[] regionX;
    public int[] regionY;
    public int[] regionWidth;
    public int[] regionHeight;
    /** Left edge of the map's view; scrollY is its top. */
    public int scrollX;
    /** scrollX under MovingMarker's name, kept equal to it. */
    public int cameraX;
    /** False while a farm view is being loaded (game state 10, or push kind 3 until kind 6). */
    public boolean active;
    /**
     * 0 map, 1 main list, 2 plot list; any other value shows the wardrobe.
     */
    public int page;
    /** The main list's row (page 1). */
    public int menuIndex;
    /** The selected plot or animal: an index into the items. */
    public int selectedIndex = -1;
    /** When on, a farm with plots or animals opens on the map rather than on the main list. */
    public boolean autoMode;
    /** autoMode under AutoSelectTask's name, kept equal to it. */
    public boolean autoResume;
    /** 2 while the info panel of the selected plot or animal shows, 0 otherwise. */
    public int mode;
    /** The info panel's lines; null while it is hidden. */
    public String[] panel;
    /** The logged-in user: wardrobe items of other users cannot be tried on. */
    public int playerId;
    /** The avatar slot of the item tried on last. */
    public int currentPosition = -1;

    private final Vector items = new Vector();
    private final Random random = new Random();
    /** What the avatar wears, by slot. */
    private final Hashtable worn = new Hashtable();
    /** The plot or animal the open confirm question is about. */
    private Farm target;
    private ItemGrid grid;
    private Vector inventory;
    private ItemDetailScreen barn;
    private MenuAction[] menu;
    private String[] rows;
    private MenuAction menuCommand;
    private MenuAction listCommand;
    private MenuAction selectCommand;
    private MenuAction mapCommand;
    private MenuAction backCommand;
    private MenuAction infoCommand;
    private MenuAction tryCommand;
    private MenuAction buyCommand;
    private MenuAction shopCommand;
    private MenuAction marketCommand;

    private FarmScreen() {
    }

    public static FarmScreen getInstance() {
        if (instance == null) {
            instance = new FarmScreen();
        }
        return instance;
    }

    /** Lays out the map and the wardrobe, builds the commands and listens to the farm pushes. */
    public final void initialize() {
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight - DialogManager.footerHeight;
        this.xs = new int[] {0};
        this.ys = new int[] {0};
        this.widths = new int[] {w};
        this.heights = new int[] {h};
        // The region arrays are shared, not copied, so setPosition's growth of widths[0] and
        // heights[0] reaches MovingMarker too.
        this.regionX = this.xs;
        this.regionY = this.ys;
        this.regionWidth = this.widths;
        this.regionHeight = this.heights;
        // The grid starts below the row of worn items and fills the rest of the view.
        this.grid = new ItemGrid(0, VIEW_HEIGHT, w, h - VIEW_HEIGHT);
        this.grid.setFocused(true);
        this.menuCommand = new ContinueCommand(this, "Menu");
        this.listCommand = new TabSwitchCommand(this, "Đóng");
        this.selectCommand = new SelectCommand2(this, "Chọn");
        this.mapCommand = new ReturnToMainCommand(this, "Xem");
        this.backCommand = new ReturnToMenuCommand(this, "Đóng");
        this.infoCommand = new ResetCommand2(this, "Xem");
        this.tryCommand = new ConfirmCommand3(this, "Chọn");
        this.buyCommand = new PurchaseCommand(this, "Mua");
        this.shopCommand = new ShopCommand3(this, "Cửa hàng");
        this.marketCommand = new ShopCommand(this, "Chợ");
        this.rows = new String[] {"Tủ đồ", "Chuồng", "Cửa hàng", "Chợ", "Bạn bè"};
        this.menu = new MenuAction[] {
            new OpenSecondScreenCommand(this, "Danh sách"),
            new SelectSlotCommand("Hộp thư"),
            new MessageCommand("Nhắn tin"),
            new ChatToggleCommand("Chat"),
            new ConnectCommand(this, "Kho"),
            new SellCommand(this, "Bán tất cả"),
            new LoginCommand("Bạn bè"),
            new GotoCommand("Tìm bạn"),
            new NewGameCommand(this, "Về nhà"),
            new MenuAction("Kết bạn") {
                public void run() {
                    // Refused when friendInfo and friendData hold the same id.
                    if (EventHub.friendInfo.id == EventHub.friendData.id) {
                        DialogManager.getInstance().showMessage("Bạn không thể kết bạn với chính mình.");
                        return;
                    }
                    DialogManager.getInstance().showConfirm("Kết bạn với " + EventHub.friendInfo.name + "?",
                            new DelayedAction(FarmScreen.this, new FriendRequest(EventHub.friendInfo.id), page));
                }
            },
            new ReconnectCommand(this, "Dùng vật phẩm"),
            new OpenListCommand(this, "Xem t.tin"),
            this.marketCommand,
            new ConnectCommand2("Mời bạn chơi"),
            new HelpCommand2(this, "Gọi hỗ trợ"),
            new ShowHelpCommand(this, "Hướng dẫn"),
            new ShowTipCommand(this, "Mẹo"),
            new ShowIntroCommand("Giới thiệu"),
            new VersionCommand("Phiên bản"),
            new AdLinkCommand(this, "Tải game"),
            new UpdateCommand("Cập nhật"),
            new HelpCommand3("Trợ giúp"),
            new OptionCommand("Tùy chọn"),
            new SaveGameCommand(this, "Lưu trang"),
            new LoadCommand2(this, "Mở trang đã lưu"),
            new ClearCommand(this, "Xóa cache"),
            new LogoutCommand("Đăng xuất"),
            new MenuBackCommand(this, "Thoát")
        };
        // These two must stay equal; each is read under its own name.
        this.autoMode = true;
        this.autoResume = true;
        this.active = true;
        // Guards against a second registration when initialize runs again through init(). With no
        // listener list the hub gets no pushes.
        if (EventHub.listeners != null && !EventHub.listeners.contains(this)) {
            EventHub.listeners.addElement(this);
        }
        setScreen(1);
    }

    /** initialize under LoadingTask's name. */
    public final void init() {
        initialize();
    }

    /** Makes the images the hub draws itself; runs again without effect. */
    public final void loadContent() {
        // The three icons are made together, so testing the first one is enough.
        if (statIcon1 == null) {
            statIcon1 = square(0xFFD02020);
            statIcon2 = square(0xFF2060D0);
            statIcon3 = square(0xFF20A020);
        }
        if (selectionImage == null) {
            // 38 by 38 pixels: a 2-pixel yellow frame around a fully transparent 34 by 34 middle.
            int size = SLOT + 2;
            int[] argb = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    boolean edge = x < 2 || y < 2 || x >= size - 2 || y >= size - 2;
                    argb[y * size + x] = edge ? 0xFFFFD020 : 0;
                }
            }
            // Alpha processing is on, so the 0 pixels stay see-through.
            selectionImage = Image.createRGBImage(argb, size, size, true);
        }
    }

    private static Image square(int color) {
        // 8 by 8 pixels, one colour.
        int[] argb = new int[64];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = color;
        }
        return Image.createRGBImage(argb, 8, 8, true);
    }

    /** loadContent under the layer's and LoadingTask's name. */
    public final void load() {
        loadContent();
    }

    /** Brings the hub to the top. */
    public final void show() {
        DialogManager.getInstance().show(this);
    }

    /** Forgets the shown farm and the wardrobe; the hub opens on its main list again. */
    public static void reset() {
        FarmScreen s = getInstance();
        // Every change to items holds its lock; readers iterate over snapshot() copies instead.
        synchronized (s.items) {
            s.items.removeAllElements();
        }
        s.selectedIndex = -1;
        s.menuIndex = 0;
        s.scrollX = 0;
        s.cameraX = 0;
        s.scrollY = 0;
        s.targetScrollY = 0;
        s.target = null;
        s.worn.clear();
        s.currentPosition = -1;
        s.inventory = null;
        // Before initialize there is no grid or region array, so only the data is cleared.
        if (s.grid != null) {
            s.grid.clear();
            // The map bounds go back to one screen; setPosition grows them again.
            s.widths[0] = GameCanvas.screenWidth;
            s.heights[0] = GameCanvas.screenHeight - DialogManager.footerHeight;
            s.setScreen(1);
        }
    }

    /** Shows page p with its soft keys; leaving the map hides the info panel. */
    public final void setScreen(int p) {
        this.page = p;
        // Every page but the map hides the info panel.
        if (p != 0) {
            setMode(0);
        }
        switch (p) {
            case 0:
                this.leftCommand = this.menuCommand;
                this.centerCommand = null;
                this.rightCommand = this.listCommand;
                // Entering the map centres the view on the selection.
                follow();
                break;
            case 1:
                this.leftCommand = this.menuCommand;
                this.centerCommand = this.selectCommand;
                this.rightCommand = this.mapCommand;
                break;
            case 2:
                this.leftCommand = this.menuCommand;
                this.centerCommand = null;
                this.rightCommand = this.backCommand;
                break;
            default:
                this.leftCommand = this.buyCommand;
                this.centerCommand = this.tryCommand;
                this.rightCommand = this.listCommand;
                // Also reached for any page number above 2.
                openWardrobe();
                break;
        }
    }

    /** setScreen under the names SelectCommand2, AutoSelectTask and the menu commands use. */
    public final void showPage(int p) {
        setScreen(p);
    }

    public final void setTab(int p) {
        setScreen(p);
    }

    /** 2 shows the info panel of the selected plot or animal; any other mode hides it. */
    public final void setMode(int m) {
        this.mode = m;
        if (m == 2) {
            refreshPanel(this);
        } else {
            this.panel = null;
        }
    }

    /** The first plot or animal whose time has run out, or 0. */
    public final int findFirstItem() {
        long now = System.currentTimeMillis();
        Farm[] all = snapshot();
        for (int i = 0; i < all.length; i++) {
            if (all[i].remaining(now) == 0) {
                return i;
            }
        }
        return 0;
    }

    public final int findDefaultIndex() {
        return findFirstItem();
    }

    /** Drops the animals that have floated off the map. */
    static void refreshList(FarmScreen s) {
        synchronized (s.items) {
            // Walks backwards so a removal does not skip the next element.
            for (int i = s.items.size() - 1; i >= 0; i--) {
                Farm f = (Farm) s.items.elementAt(i);
                if (f.sprite != null && f.sprite.removed) {
                    s.items.removeElementAt(i);
                }
            }
            // Keeps the selection in range; it becomes -1 once the list is empty.
            if (s.selectedIndex >= s.items.size()) {
                s.selectedIndex = s.items.size() - 1;
            }
        }
    }

    /** The hub's menu (GameUtils.openMenu). */
    static MenuAction[] getMenu(FarmScreen s) {
        return s.menu;
    }

    static Vector getItems(FarmScreen s) {
        return s.items;
    }

    /** Shows the plot or animal at index on the map. */
    static void selectSlot(FarmScreen s, int index) {
        // An index out of range keeps the old selection, but the map is still shown.
        if (index >= 0 && index < s.items.size()) {
            s.selectedIndex = index;
        }
        s.setScreen(0);
    }

    /** List row 1: the barn shop. */
    static void openBarn(FarmScreen s) {
        if (s.barn == null) {
            s.barn = new ItemDetailScreen();
        }
        DialogManager.getInstance().show(s.barn);
    }

    /** List row 2: the shop (its list comes as packet 44). */
    static void openShop(FarmScreen s) {
        s.shopCommand.run();
    }

    /** List row 3: the market, the shop's page 2. */
    static void openMarket(FarmScreen s) {
        s.marketCommand.run();
    }

    /** The plot the open question is about. */
    static Farm getPlot(FarmScreen s) {
        // getPlot and getAnimal return the same field; act() sets it before asking.
        return s.target;
    }

    /** The animal the open question is about. */
    static Farm getAnimal(FarmScreen s) {
        return s.target;
    }

    /** The wardrobe's items; null until the list came. */
    static Vector getInventory(FarmScreen s) {
        return s.inventory;
    }

    static ItemGrid getGrid(FarmScreen s) {
        return s.grid;
    }

    /** Puts item on the avatar in its slot, in place of what was there. */
    static void equip(FarmScreen s, GameItem item) {
        // Keyed by slot, so an item replaces whatever was worn in that slot before.
        s.worn.put(new Integer(item.position), item);
        s.currentPosition = item.position;
    }

    /** Marks the worn items in the wardrobe grid. */
    static void refreshView(FarmScreen s) {
        Vector cells = s.grid.items;
        for (int i = 0; i < cells.size(); i++) {
            InventorySlot cell = (InventorySlot) cells.elementAt(i);
            // Compared by identity: only the exact GameItem worn is marked, not an equal item in
            // the same slot.
            cell.highlighted = s.worn.get(new Integer(cell.item.position)) == cell.item;
        }
    }

    /** Unmarks every plot and animal chosen for removal. */
    static void clearSelection(FarmScreen s) {
        Farm[] all = s.snapshot();
        for (int i = 0; i < all.length; i++) {
            all[i].marked = false;
        }
    }

    /** Fills the info panel with the selected plot's or animal's time left. */
    static void refreshPanel(FarmScreen s) {
        Farm f = s.selected();
        if (f == null) {
            // An empty array keeps the panel on while paintMap draws nothing for it.
            s.panel = new String[0];
        } else {
            s.panel = new String[] {GameUtils.formatTime(f.remaining(System.currentTimeMillis()))};
        }
    }

    /** Restores the page and panel mode the user saved (LoadCommand2). */
    static void load(FarmScreen s) {
        EventHub.loadFriendIds();
        // Valid codes are 0 to 11: the low two bits are the page, the rest the mode. E.g. 8 is the
        // map with the panel on (mode 2).
        if (EventHub.friendScrId >= 0 && EventHub.friendScrId <= 11) {
            s.setScreen(EventHub.friendScrId & 3);
        }
        if (s.page == 0) {
            s.setMode(EventHub.friendScrId >> 2);
        }
    }

    /**
     * Stores the page and the panel mode (0 or 2) for the logged-in user as page + 4 * mode
     * (SaveGameCommand); the friends panel's row, saved beside it, stays its own.
     */
    static void save(FarmScreen s) {
        // E.g. map with panel open: 0 + (2 << 2) = 8; wardrobe, no panel: 3.
        EventHub.saveFriendScreen(s.page + (s.mode << 2));
    }

    // ---- the wardrobe

    /** Fills the wardrobe from the list kept in the cache, or asks the server for it. */
    private void openWardrobe() {
        Vector list = (Vector) Cache.get(WARDROBE);
        if (list == null) {
            DialogManager.getInstance().showWaiting();
            // Makes the LIST reply reach onResult on this hub.
            DefaultHandler.pendingCallback = this;
            Session.getInstance().requestWardrobe();
        } else if (list != this.inventory) {
            fillWardrobe(list);
        }
    }

    /** The wardrobe list (a Vector of ItemData). */
    public final void onResult(Object data) {
        Vector records = (Vector) data;
        // The wrapped list goes into the cache, so later visits find the same Vector and skip
        // refilling.
        Vector list = new Vector(records.size());
        for (int i = 0; i < records.size(); i++) {
            list.addElement(new GameItem((ItemData) records.elementAt(i)));
        }
        Cache.put(WARDROBE, list);
        // Closes the waiting dialog that openWardrobe opened.
        DialogManager.getInstance().remove(DialogManager.waitDialog);
        fillWardrobe(list);
    }

    private void fillWardrobe(Vector list) {
        this.inventory = list;
        if (EventHub.friendData != null) {
            // Read when the wardrobe is filled; without friendData the previous playerId stays.
            this.playerId = EventHub.friendData.id;
        }
        this.grid.clear();
        for (int i = 0; i < list.size(); i++) {
            InventorySlot cell = new InventorySlot(this, null);
            cell.item = (GameItem) list.elementAt(i);
            cell.width = SLOT;
            cell.height = SLOT;
            this.grid.addItem(cell);
        }
        // The cells are new, so the worn marks must be set again.
        refreshView(this);
    }

    // ---- the farm pushes (FarmListener)

    /** Kind 1: the plot or animal id stands at tile x, y; image 0 is a plot, n an animal's image id. */
    public final void setPosition(int id, byte x, byte y, byte image) {
        // Bytes are read unsigned: tile 200 gives pixel 3200, not a negative value.
        int tx = (x & 0xFF) * TILE;
        int ty = (y & 0xFF) * TILE;
        Farm f;
        synchronized (this.items) {
            // Lookup and insertion share one lock, so a repeated id is never added twice.
            f = find(id);
            if (f == null) {
                f = new Farm(id);
                this.items.addElement(f);
            }
        }
        f.itemId = image & 0xFF;
        // The map grows to include the tile and never shrinks until onStart or reset.
        if (tx + TILE > this.widths[0]) {
            this.widths[0] = tx + TILE;
        }
        if (ty + TILE > this.heights[0]) {
            this.heights[0] = ty + TILE;
        }
        if (!f.isAnimal()) {
            f.x = tx;
            f.y = ty;
            // A plot has no sprite; an animal turned into a plot loses its sprite here.
            f.sprite = null;
            return;
        }
        // An animal stands at its tile's bottom centre. E.g. tile (2, 3) gives x 40, y 63.
        f.x = tx + (TILE >> 1);
        f.y = ty + TILE - 1;
        if (f.sprite == null) {
            f.sprite = new AnimalSprite(this, f, GameApp.getImage(f.itemId), f.x, f.y, TILE, TILE);
        } else {
            f.sprite.x = f.x;
            f.sprite.y = f.y;
        }
        // An existing sprite picks up a changed image id too.
        f.sprite.imageId = f.itemId;
    }

    /**
     * Kind 5: the state of plot or animal id, in the low byte; the three bytes above it are the
     * +/- numbers an animal shows beside statIcon1..3 (all 0: none).
     */
    public final void setValue(int id, int value) {
        Farm f = find(id);
        if (f != null) {
            f.state = (byte) value;
            // Numbers show only when one of the upper three bytes is set. E.g. 0x00FE0301 gives
            // state 1 and deltas 3, -2, 0.
            if (f.sprite != null && (value >> 8) != 0) {
                f.sprite.showDeltas((byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24));
            }
            if (this.mode == 2) {
                refreshPanel(this);
            }
        }
    }

    /** Kind 2: ms until plot or animal id changes. */
    public final void setTime(int id, long ms) {
        Farm f = find(id);
        if (f != null) {
            f.timeLeft = ms;
            // Stamped on arrival, so remaining() counts down from this moment.
            f.timeSetAt = System.currentTimeMillis();
        }
    }

    /** Kind 3: a new farm view begins; the map is emptied. */
    public final void onStart() {
        // While inactive, animals stop wandering and fire on the map is ignored.
        this.active = false;
        synchronized (this.items) {
            this.items.removeAllElements();
        }
        this.target = null;
        this.widths[0] = GameCanvas.screenWidth;
        this.heights[0] = GameCanvas.screenHeight - DialogManager.footerHeight;
    }

    /**
     * Kind 6: the view is complete; after a new view the hub picks its page, and the connect dialog
     * that waits for it lets the hub show.
     */
    public final void onStop() {
        // A stop with no start before it only tidies the list; a stop after a start ends a load.
        boolean loading = !this.active;
        this.active = true;
        if (loading) {
            new RefreshMenuCommand(this).execute();
        } else {
            refreshList(this);
        }
        // The connect dialog waits for a complete view before it goes on.
        if (ConnectDialog.visible) {
            ConnectDialog.getInstance().execute();
        }
    }

    /** Kind 4: the server selects plot or animal id. */
    public final void onSelect(int id) {
        // An unknown id gives find null, indexOf -1, and the push is ignored.
        int index = this.items.indexOf(find(id));
        if (index >= 0) {
            this.selectedIndex = index;
            follow();
            if (this.mode == 2) {
                refreshPanel(this);
            }
        }
    }

    /** Kind 7: plot or animal id goes; an animal floats off first. Also drops the floated-off ones. */
    public final void onRemove(int id) {
        Farm f = find(id);
        if (f != null) {
            // An animal first floats off and stays listed until its sprite says removed; a plot,
            // or an animal already gone, leaves at once.
            if (f.sprite != null && !f.sprite.removed) {
                f.sprite.highlight();
            } else {
                synchronized (this.items) {
                    this.items.removeElement(f);
                }
            }
        }
        refreshList(this);
    }

    /** Kind 8: the view is shown again with what it holds now. */
    public final void onRefresh() {
        refreshList(this);
        if (this.panel != null) {
            refreshPanel(this);
        }
    }

    private Farm find(int id) {
        Farm[] all = snapshot();
        for (int i = 0; i < all.length; i++) {
            if (all[i].farmId == id) {
                return all[i];
            }
        }
        return null;
    }

    /**
     * A copy lets callers loop without the lock while pushes change the Vector.
     */
    private Farm[] snapshot() {
        synchronized (this.items) {
            Farm[] all = new Farm[this.items.size()];
            this.items.copyInto(all);
            return all;
        }
    }

    private Farm selected() {
        synchronized (this.items) {
            // Also null for -1, the "nothing selected" index.
            if (this.selectedIndex < 0 || this.selectedIndex >= this.items.size()) {
                return null;
            }
            return (Farm) this.items.elementAt(this.selectedIndex);
        }
    }

    /** Scrolls the map so that the selected plot or animal is in the middle of the view. */
    private void follow() {
        Farm f = selected();
        if (f == null || this.widths == null) {
            return;
        }
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight - DialogManager.footerHeight;
        // Centres on the sprite's live position if there is one. E.g. screen 240 wide, x 400:
        // scroll 280, kept within the map.
        int x = (f.sprite != null ? f.sprite.x : f.x) - (w >> 1);
        int y = (f.sprite != null ? f.sprite.y : f.y) - (h >> 1);
        this.scrollX = Math.max(0, Math.min(x, this.widths[0] - w));
        this.cameraX = this.scrollX;
        // max comes last, so a map smaller than the view scrolls to 0.
        this.scrollY = Math.max(0, Math.min(y, this.heights[0] - h));
        this.targetScrollY = this.scrollY;
    }

    // ---- frames

    /** Lets idle animals walk, rest or wait, and moves every animal on. */
    public final void update() {
        long now = System.currentTimeMillis();
        Farm[] all = snapshot();
        for (int i = 0; i < all.length; i++) {
            AnimalSprite s = all[i].sprite;
            if (s == null || s.removed) {
                continue;
            }
            // Only idle animals that are not floating off get a new move, and none while a view
            // loads.
            if (this.active && s.state == 0 && !s.highlighted) {
                // Picks 0 to 5: 0 to 3 walk in that direction (4 in 6), 4 rests, 5 waits.
                int r = this.random.nextInt(6);
                if (r < 4) {
                    // Walks 16 to 31 pixels.
                    s.startMove((byte) r, (byte) (TILE + this.random.nextInt(TILE)));
                } else if (r == 4) {
                    s.startRest();
                } else {
                    s.startWaiting();
                }
            }
            // Every sprite still advances during a load.
            s.update(now);
        }
        if (this.page == 0) {
            // Re-centres each frame so a walking animal stays in view, and keeps the panel's time
            // current.
            follow();
            if (this.mode == 2) {
                refreshPanel(this);
            }
        } else if (this.page == 3) {
            this.grid.layout();
        }
    }

    public final void paint(Graphics g) {
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight - DialogManager.footerHeight;
        switch (this.page) {
            case 0:
                paintMap(g, w, h);
                break;
            case 1:
                paintList(g, this.rows, null, this.menuIndex, w, h);
                break;
            case 2: {
                Farm[] all = snapshot();
                long now = System.currentTimeMillis();
                String[] times = new String[all.length];
                for (int i = 0; i < all.length; i++) {
                    times[i] = GameUtils.formatTime(all[i].remaining(now));
                }
                paintList(g, times, all, this.selectedIndex, w, h);
                break;
            }
            default:
                paintWardrobe(g, w, h);
                break;
        }
    }

    private void paintMap(Graphics g, int w, int h) {
        g.setColor(0x5DA130);
        g.fillRect(0, 0, w, h);
        Farm[] all = snapshot();
        for (int i = 0; i < all.length; i++) {
            Farm f = all[i];
            if (!f.isAnimal()) {
                // The state is clamped into the table, so a negative or unknown state still gets a
                // colour.
                g.setColor(PLOT_COLORS[Math.min(Math.max(f.state, 0), PLOT_COLORS.length - 1)]);
                // A 1-pixel gap separates neighbouring plots.
                g.fillRect(f.x - this.scrollX + 1, f.y - this.scrollY + 1, TILE - 2, TILE - 2);
            }
        }
        Farm selected = selected();
        // Plots are all painted before any sprite, so animals appear over them.
        for (int i = 0; i < all.length; i++) {
            Farm f = all[i];
            if (f.sprite != null) {
                f.sprite.drawAnimal(g);
            }
            if (f.marked) {
                // From an animal's feet back to its tile's top left: x - 8, y - 15.
                int mx = f.sprite != null ? f.sprite.x - (TILE >> 1) : f.x;
                int my = f.sprite != null ? f.sprite.y - TILE + 1 : f.y;
                g.setColor(0xFF0000);
                g.drawRect(mx - this.scrollX, my - this.scrollY, TILE - 1, TILE - 1);
            }
        }
        if (selected != null) {
            int cx = selected.sprite != null ? selected.sprite.x : selected.x + (TILE >> 1);
            // The marker sits above an animal's head or a plot's top edge.
            int cy = selected.sprite != null ? selected.sprite.y - selected.sprite.height : selected.y;
            DialogManager.getInstance().paintAt(cx - this.scrollX, cy - this.scrollY,
                    Graphics.HCENTER | Graphics.BOTTOM, g);
        }
        String[] lines = this.panel;
        if (lines != null && lines.length > 0) {
            Font font = GameApp.font;
            int lineH = font.getHeight();
            int boxW = 0;
            for (int i = 0; i < lines.length; i++) {
                boxW = Math.max(boxW, font.stringWidth(lines[i]));
            }
            // Box width is the widest line plus 12; text is inset 6 from the box.
            PanelPainter.drawPanel(g, 2, 2, boxW + 12, lineH * lines.length + 8);
            for (int i = 0; i < lines.length; i++) {
                font.drawString(g, lines[i], 8, 6 + i * lineH, Font.LEFT);
            }
        }
    }

    /** A boxed list of rows with the row sel highlighted; farms gives each row an icon. */
    private void paintList(Graphics g, String[] texts, Farm[] farms, int sel, int w, int h) {
        Font font = GameApp.font;
        int rowH = font.getHeight() + 6;
        PanelPainter.drawPanel(g, 4, 4, w - 8, h - 8);
        // At least one row shows. The window scrolls so sel sits on its last row: 5 visible, sel 7
        // shows rows 3 to 7.
        int visible = Math.max(1, (h - 16) / rowH);
        int first = sel >= visible ? sel - visible + 1 : 0;
        for (int i = first; i < texts.length && i < first + visible; i++) {
            int y = 8 + (i - first) * rowH;
            int color = Colors.TEXT;
            if (i == sel) {
                g.setColor(Colors.SELECTION);
                g.fillRect(8, y, w - 16, rowH);
                color = Colors.LIGHT_TEXT;
            }
            int textX = 12;
            if (farms != null) {
                // An animal uses its sprite image as icon; a plot, or an animal without an image,
                // gets a coloured square.
                Image icon = farms[i].isAnimal() ? GameApp.getImage(farms[i].itemId) : null;
                if (icon != null) {
                    g.drawImage(icon, textX, y + (rowH >> 1), Graphics.LEFT | Graphics.VCENTER);
                } else {
                    g.setColor(farms[i].isAnimal() ? Colors.GREY
                            : PLOT_COLORS[Math.min(Math.max(farms[i].state, 0), PLOT_COLORS.length - 1)]);
                    g.fillRect(textX, y + (rowH >> 1) - 6, 12, 12);
                }
                textX += 18;
            }
            font.drawString(g, texts[i], textX, y + 3, color, Font.LEFT);
        }
    }

    /** The worn items in a row on top, the wardrobe grid below. */
    private void paintWardrobe(Graphics g, int w, int h) {
        g.setColor(Colors.PANEL);
        g.fillRect(0, 0, w, h);
        int x = 4;
        // Hashtable order, not slot order.
        for (Enumeration e = this.worn.elements(); e.hasMoreElements(); ) {
            GameItem item = (GameItem) e.nextElement();
            if (item.icon != null) {
                g.drawImage(item.icon, x, VIEW_HEIGHT >> 1, Graphics.LEFT | Graphics.VCENTER);
            } else {
                g.setColor(Colors.GREY);
                g.fillRect(x, (VIEW_HEIGHT >> 1) - 8, 16, 16);
            }
            x += VIEW_HEIGHT;
        }
        this.grid.paint(g);
    }

    // ---- keys

    public final boolean handleKey(int key) {
        switch (this.page) {
            case 0:
                return mapKey(key);
            case 1:
                if (key == -1 || key == -2) {
                    int n = this.rows.length;
                    // Adding n - 1 instead of subtracting 1 keeps the modulo non-negative: up from
                    // row 0 of 5 goes to row 4.
                    this.menuIndex = (this.menuIndex + (key == -1 ? n - 1 : 1)) % n;
                    return true;
                }
                return false;
            case 2: {
                int n = this.items.size();
                if (n > 0 && (key == -1 || key == -2)) {
                    // With nothing selected, stepping starts from row 0.
                    this.selectedIndex = (Math.max(this.selectedIndex, 0) + (key == -1 ? n - 1 : 1)) % n;
                    return true;
                }
                if (n > 0 && (key == -5 || key == 10)) {
                    new SelectItemCommand(this, this.selectedIndex).execute();
                    return true;
                }
                return false;
            }
            default:
                // fire goes on to the center command (try on)
                if (key == -5 || key == 10) {
                    return false;
                }
                return this.grid.handleKey(key);
        }
    }

    /**
     * The map: arrows move the selection through the plots and animals, * (or the clear key) marks
     * one for removal, # shows or hides its info panel, fire asks to remove the marked ones or to act on
     * the selected one.
     */
    private boolean mapKey(int key) {
        int n = this.items.size();
        switch (key) {
            case -1:
            case -3:
            case -2:
            case -4:
                if (n > 0) {
                    // Left and up step back, right and down step forward, wrapping at both ends.
                    int step = key == -1 || key == -3 ? n - 1 : 1;
                    this.selectedIndex = (Math.max(this.selectedIndex, 0) + step) % n;
                    follow();
                    if (this.mode == 2) {
                        refreshPanel(this);
                    }
                }
                return true;
            case 42:
            // -8 is the clear key, marking as * does.
            case -8: {
                Farm f = selected();
                if (f != null) {
                    f.marked = !f.marked;
                }
                return true;
            }
            case 35:
                if (this.mode == 2) {
                    setMode(0);
                } else {
                    this.infoCommand.run();
                }
                return true;
            case -5:
            case 10:
                act();
                return true;
            default:
                return false;
        }
    }

    /** Fire on the map, unless a view is being loaded. */
    private void act() {
        // Ignored while a view loads, so questions never refer to a half-built map.
        if (!this.active) {
            return;
        }
        Farm[] all = snapshot();
        int count = 0;
        for (int i = 0; i < all.length; i++) {
            if (all[i].marked) {
                count++;
            }
        }
        // Marked items come first; the selection is acted on only when none is marked.
        if (count > 0) {
            int[] ids = new int[count];
            count = 0;
            for (int i = 0; i < all.length; i++) {
                if (all[i].marked) {
                    ids[count++] = all[i].farmId;
                }
            }
            Dialog dialog = new Dialog(GameApp.plainFont, 0, "Xóa " + ids.length + "?", false);
            dialog.leftCommand = new RemoveItemCommand(this, "Có", dialog, ids);
            dialog.rightCommand = new DiscardItemCommand(this, "Không", dialog);
            DialogManager.getInstance().show(dialog);
            return;
        }
        Farm f = selected();
        if (f == null) {
            return;
        }
        // Set before asking, so the chosen action finds it through getPlot or getAnimal.
        this.target = f;
        if (f.isAnimal()) {
            DialogManager.getInstance().showConfirm("Cho ăn?", new FeedAction(this));
        } else if (f.state == 0 || f.state == 1 && f.remaining(System.currentTimeMillis()) == 0) {
            DialogManager.getInstance().showConfirm("Thu hoạch?", new HarvestAction2(this));
        } else {
            DialogManager.getInstance().showConfirm("Chăm sóc?", new CareAction(this));
        }
    }
}
