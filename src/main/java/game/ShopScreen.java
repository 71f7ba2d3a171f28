package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The shop: the items of one category (ItemCatalog) in a grid. Keys 1-4 choose the category,
 * "Xem" (TradeAction) opens its list, fire picks the selected item: an item of categories 0-2
 * opens the buy box (quantity, "Mua" BuyItemAction), an avatar (3) asks "Mua ... với giá ...?"
 * and takes it with SelectItemAction.
 */
public final class ShopScreen extends Screen implements ResultListener {
    private static ShopScreen instance;
    /** The category shown: 0-2 items, 3 avatars. */
    public int category;
    /** The grid holds the shown category's list. */
    public boolean loaded;
    /** The avatar list (39) was asked for; onItemsLoaded takes it only then. */
    public boolean pending;
    /** The item the buy box is for. */
    public IconButton selectedItem;
    public NumberInputField quantityField;
    private final ItemGrid grid;
    private final MenuAction trade;
    /** The buy box while it is open. */
    private Dialog buyBox;

    public static ShopScreen getInstance() {
        if (instance == null) {
            instance = new ShopScreen();
        }
        return instance;
    }

    private ShopScreen() {
        int top = GameApp.font.getHeight() + 10;
        // The grid starts below the category tabs (one font row plus 10) and stops 5 pixels above
        // the footer.
        this.grid = new ItemGrid(5, top, this.width - 10, this.height - DialogManager.footerHeight - top - 5);
        this.grid.setFocused(true);
        this.trade = new TradeAction(this, "Xem");
        this.leftCommand = this.trade;
        this.rightCommand = new DismissCommand(this, "\u0110\u00f3ng");
    }

    /**
     * A list for the shop. Packet 44 entries (kind = category, key = name, value = price, label =
     * description) and shop records (113: id, name, level = level needed, price, category, life time,
     * growth time, resale price: the barn's item page shows them) go into
     * their category of the catalog; the catalog's own lists (the avatars) are there already. Then
     * the shown category's list is opened.
     */
    public final void setItems(Vector list) {
        // Copying one of the catalog's own lists into itself would make it grow while it is being
        // read, so those lists skip the copy.
        boolean own = false;
        for (int c = 0; c < 4; c++) {
            own |= list == ItemCatalog.getGrid(c);
        }
        if (!own) {
            boolean[] touched = new boolean[4];
            for (int i = 0; i < list.size(); i++) {
                Object entry = list.elementAt(i);
                int cat;
                IconButton item = new IconButton();
                item.title = "";
                if (entry instanceof RecordStorage) {
                    RecordStorage record = (RecordStorage) entry;
                    // Packet 44 entries may reach category 3. A kind outside 0-3 falls back to the
                    // shown category.
                    cat = record.kind >= 0 && record.kind < 4 ? record.kind : this.category;
                    // An id of -1 marks an entry that cannot be bought: pick shows its description
                    // instead of the buy box.
                    item.itemId = -1;
                    item.name = record.key;
                    item.badge = record.value;
                    // A null price text or one that does not parse counts as 0.
                    item.price = parsePrice(record.value);
                    item.title = record.label != null ? record.label : "";
                } else {
                    ItemData data = (ItemData) entry;
                    // Shop records reach only categories 0-2. Category 3, or any value out of
                    // range, falls back to the shown category.
                    cat = data.category >= 0 && data.category < 3 ? data.category : this.category;
                    item.itemId = data.id;
                    item.name = data.name;
                    item.price = data.price;
                    item.badge = String.valueOf(data.price);
                    item.requiredLevel = data.level;
                    item.lifeTime = data.lifeTime;
                    item.growTime = data.growTime;
                    item.resale = data.resale;
                }
                item.text = item.name;
                // A category's count is reset to 0 once, on its first entry in this list.
                // Categories with no entries here are left as they were.
                if (!touched[cat]) {
                    touched[cat] = true;
                    ItemCatalog.setCount(cat, 0);
                }
                ItemCatalog.getGrid(cat).addElement(item);
            }
            // Only the categories this list touched are marked ready.
            for (int c = 0; c < 4; c++) {
                if (touched[c]) {
                    ItemCatalog.setReady(c, true);
                }
            }
        }
        // Cleared so that pick ignores fire until trade has put the list into the grid again.
        this.loaded = false;
        this.trade.run();
    }

    private static int parsePrice(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A shop LIST asked for while a category had no items (ShopCommand's 113): the shop shows it. */
    public final void onResult(Object result) {
        this.setItems((Vector) result);
        DialogManager.getInstance().show(this);
    }

    /**
     * Chooses the category and opens its list; the shop list asked for just before (ShopCommand)
     * fills it and shows the shop. The avatars (3) come by themselves.
     */
    public final void setMode(byte mode) {
        this.category = mode;
        this.loaded = false;
        if (mode != 3) {
            // The avatars arrive without a request, so only categories 0-2 claim the
            // pending-result slot.
            DefaultHandler.pendingCallback = this;
        }
        this.trade.run();
    }

    /** The layer the avatar list replaces: the buy box, if open. */
    public final Screen getView() {
        return this.buyBox;
    }

    /** A gift came (71): its text is shown. */
    static void showGift(String text) {
        DialogManager.getInstance().showMessage(text);
    }

    /** Asks the server for the shop's list again. */
    static void reload() {
        ShopScreen shop = getInstance();
        ItemCatalog.setReady(shop.category, false);
        // Claimed before the request goes out, so the reply comes to the shop and not to the
        // previous screen.
        DefaultHandler.pendingCallback = shop;
        DialogManager.getInstance().showWaiting();
        Session.getInstance().requestShop();
    }

    /** The grid gets the category's items, to be bought with a quantity. */
    static void showItemList(ShopScreen shop) {
        // Cleared first, so an empty category shows an empty grid.
        shop.grid.clear();
        Vector items = ItemCatalog.getGrid(shop.category);
        for (int i = 0; i < items.size(); i++) {
            shop.grid.addItem((GridItem) items.elementAt(i));
        }
        shop.loaded = true;
    }

    /** The grid gets the avatars, each taken as a whole. */
    static void showSpecialList(ShopScreen shop) {
        shop.grid.clear();
        ImageItem[] items = ItemCatalog.getItems(shop.category);
        for (int i = 0; i < items.length; i++) {
            shop.grid.addItem(items[i]);
        }
        shop.loaded = true;
    }

    /** The list stays; the selection goes back to the first item. */
    public final void refresh() {
        this.grid.selected = 0;
        this.grid.targetScrollY = 0;
    }

    /** Opens the buy box for the selected item, or asks to take the selected avatar. */
    private void pick() {
        // Fire does nothing until the category's list is in the grid, and nothing while the grid
        // is empty.
        if (!this.loaded || this.grid.isEmpty()) {
            return;
        }
        GridItem picked = this.grid.getSelected();
        // Avatars are taken whole at their value, with no quantity box.
        if (picked instanceof ImageItem) {
            ImageItem avatar = (ImageItem) picked;
            DialogManager.getInstance().showConfirm(new StringBuffer().append("Mua ").append(avatar.text)
                    .append(" v\u1edbi gi\u00e1 ").append(Money.format((long) avatar.value)).append("?").toString(),
                    new SelectItemAction(this, avatar));
            return;
        }
        IconButton item = (IconButton) picked;
        if (item.itemId < 0) {
            DialogManager.getInstance().showMessage(item.title.length() > 0 ? item.title : item.name);
            return;
        }
        this.selectedItem = item;
        // The quantity field is wide enough for two digits plus 10 pixels of padding.
        this.quantityField = new NumberInputField(0, 0, GameApp.defaultFont.stringWidth("00") + 10, GameApp.defaultFont.getHeight() + 4);
        this.quantityField.focused = true;
        Dialog box = new Dialog(GameApp.font, 0, new StringBuffer().append(item.name).append("\nGi\u00e1: ")
                .append(Money.format((long) item.price)).toString(), false);
        box.addField("S\u1ed1 l\u01b0\u1ee3ng", this.quantityField);
        box.leftCommand = new BuyItemAction(this, "Mua");
        box.rightCommand = new DismissCommand(this, "\u0110\u00f3ng");
        // Kept so that getView can return the open box.
        this.buyBox = box;
        DialogManager.getInstance().show(box);
    }

    public final void paint(Graphics g) {
        PanelPainter.drawPanel(g, 0, 0, this.width, this.height - DialogManager.footerHeight);
        int x = 8;
        for (int c = 0; c < 4; c++) {
            String tab = String.valueOf(c + 1);
            // A grey frame marks the tab of the shown category.
            if (c == this.category) {
                g.setColor(Colors.GREY);
                g.drawRect(x - 3, 3, GameApp.boldFont.stringWidth(tab) + 5, GameApp.boldFont.getHeight() + 3);
            }
            GameApp.boldFont.drawString(g, tab, x, 5, Font.LEFT);
            // Each tab label is followed by a 12 pixel gap.
            x += GameApp.boldFont.stringWidth(tab) + 12;
        }
        this.grid.paint(g);
    }

    public final void update() {
        this.grid.layout();
    }

    /** 1-4 choose the category, fire picks, other keys move in the grid. */
    public final boolean handleKey(int key) {
        // Keys 49 to 52 are the characters '1' to '4', so key 51 ('3') chooses category 2.
        if (key >= 49 && key <= 52) {
            this.category = key - 49;
            this.loaded = false;
            this.trade.run();
            return true;
        }
        // Either code picks the selected item.
        if (key == -5 || key == 10) {
            this.pick();
            return true;
        }
        return this.grid.handleKey(key);
    }
}
