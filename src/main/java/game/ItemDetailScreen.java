/*
 * A tabbed barn shop panel with two modes. Mode 0, which resetState sets on each refresh, shows an
 * ItemGrid filled from ItemCatalog.categories for the chosen tab. enterPurchaseMode switches to
 * mode 1, where paint draws a full page for selectedItem: a stats sheet for category 0, a quantity
 * picker for category 1 and wrapped description text for category 2. refresh also asks the server
 * for the shop list; when the reply arrives it is handed to ShopScreen and the grid is rebuilt.
 * The panel's static bounds are computed by cinitclone when the class loads.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemDetailScreen extends TabPanel {
    static {
        Static.regClass(38);
        // The bounds are computed here, so the constructor can pass them to super. Building a
        // panel after clears and before another cinitclone would pass zeros.
        cinitclone();
    }

    /**
     * These panel bounds are shared by every instance. cinitclone fills them and clears zeroes
     * them.
     */
    private static int panelX;
    private static int panelY;
    private static int panelWidth;
    private static int panelHeight;
    private ItemGrid list;
    /**
     * 0 shows the item grid, and 1 shows selectedItem's full page with Buy and Close.
     */
    private int mode;
    private IconButton selectedItem;
    private MenuAction viewCommand;
    private MenuAction backCommand;
    private MenuAction buyCommand;
    private MenuAction cancelCommand;
    /**
     * This is created on the first purchase in category 1 and reused after that. The mode 1,
     * category 1 paths in paint, update and handleKey depend on enterPurchaseMode having created
     * it.
     */
    NumberField quantityPanel;

    public ItemDetailScreen() {
        super(panelX, panelY, panelWidth, panelHeight, 40);
        ItemDetailScreen screen = this;
        // Two pairs of keys: view and back serve the grid, while buy and cancel serve the item
        // page that enterPurchaseMode opens.
        this.backCommand = new RefreshCommand(screen, "Đóng");
        this.viewCommand = new LoadCommand(screen, "Xem");
        this.cancelCommand = new CancelCommand(screen, "Đóng");
        this.buyCommand = new SelectCommand(screen, "Mua");
        Image icon1 = GameApp.loadImage("/barn/animalIcon.dat");
        Image icon2 = GameApp.loadImage("/barn/foodIcon.dat");
        this.setImages(new Image[]{icon1, icon2});
        this.keyHandler = new KeyHandler(this);
        this.pointerHandler = new PointerHandler(this);
        this.resetAction = new ResetAction(this);
    }

    /**
     * Returns to the grid with the View and Close keys, hides the command bar, and drops the
     * centre key that purchase mode may have added.
     */
    private void resetState() {
        this.mode = 0;
        this.leftCommand = this.viewCommand;
        this.rightCommand = this.backCommand;
        this.commandsVisible = false;
        this.centerCommand = null;
    }

    public final void confirm() {
        // The grid is emptied before the parent's confirm runs.
        this.list.clear();
        super.confirm();
    }

    public final void refresh() {
        resetState();
        super.refresh();
        // the grid shows the selected tab's category
        refreshMenu();
        // the barn sells from the shop's list (113), asked for again each time the barn opens
        DefaultHandler.pendingCallback = new ResultListener() {
            public void onResult(Object result) {
                ShopScreen.getInstance().setItems((java.util.Vector) result);
                refreshMenu();
            }
        };
        Session.getInstance().requestShop();
    }

    public final void paint(Graphics g) {
        // Mode 0 draws the grid through paintDetail. Mode 1 draws a page that depends on the
        // category.
        switch (mode) {
            case 0:
                super.paintDetail(g);
                return;
            case 1:
                switch (category) {
                    case 0:
                        int titleOffset;
                        Graphics g0 = g;
                        ItemDetailScreen self = this;
                        Font font = GameApp.font;
                        int fontHeight = font.getHeight();
                        // Line spacing is one font height when labels or a footer are present, and
                        // 2 pixels more otherwise.
                        if (DialogManager.hasLabels || DialogManager.hasFooter) {
                            titleOffset = fontHeight;
                        } else {
                            titleOffset = fontHeight + 2;
                        }
                        // The page fills the area above the footer. Without a footer it is 20
                        // pixels smaller each way and centred: a 176x208 screen gives a 156x188
                        // page translated by (10, 10).
                        int screenW = GameCanvas.screenWidth;
                        int screenH = GameCanvas.screenHeight - DialogManager.footerHeight;
                        if (!DialogManager.hasFooter) {
                            screenW -= 20;
                            screenH -= 20;
                        }
                        g0.translate((GameCanvas.screenWidth - screenW) >> 1, ((GameCanvas.screenHeight - screenH) - DialogManager.footerHeight) >> 1);
                        PanelPainter.fillPanel(0, 0, screenW, screenH, g0);
                        String title = self.selectedItem.name;
                        // The title is centred on the page, with its background box reaching 4
                        // pixels past the text on each side.
                        int titleX = (screenW - font.stringWidth(title)) >> 1;
                        g0.setColor(16777215);
                        PanelPainter.fillBox(titleX - 4, 5, font.stringWidth(title) + 8, fontHeight + 4, g0);
                        GameApp.boldFont.drawString(g0, title, titleX, 7, 0);
                        // The info row starts below the title box: its top 7, plus 4, plus the
                        // bold line height.
                        int infoY = 7 + 4 + GameApp.boldFont.getHeight();
                        PanelPainter.drawIcon(g0, 5, infoY, self.selectedItem);
                        String priceText = new StringBuffer().append("Giá: ").append(self.selectedItem.price).toString();
                        // The price text starts at x 39, to the right of the icon drawn at x 5.
                        // DialogManager's paintAt mark goes 5 pixels after the end of the price
                        // text.
                        font.drawString(g0, priceText, 39, infoY, 0);
                        int iconRight = 39 + (font.stringWidth(priceText) + 5);
                        DialogManager.getInstance().paintAt(g0, iconRight, infoY, 0);
                        int currentY;
                        // The next line starts 5 pixels below the item's image when there is one,
                        // and one font line down otherwise.
                        if (self.selectedItem.image != null) {
                            int iconHeight = self.selectedItem.image.getHeight();
                            currentY = infoY + iconHeight + 5;
                        } else {
                            currentY = infoY + font.getHeight();
                        }
                        // The product line appears only when the item's title is not empty.
                        if (!self.selectedItem.title.equals("")) {
                            font.drawString(g0, new StringBuffer().append("Sản phẩm: ").append(self.selectedItem.title).toString(), 5, currentY, 0);
                            currentY += titleOffset;
                        }
                        font.drawString(g0, new StringBuffer().append("Thời gian sống: ").append(GameUtils.formatTime(self.selectedItem.lifeTime)).toString(), 5, currentY, 0);
                        currentY += titleOffset;
                        font.drawString(g0, new StringBuffer().append("Thời gian t.thành: ").append(GameUtils.formatTime(self.selectedItem.growTime)).toString(), 5, currentY, 0);
                        currentY += titleOffset;
                        // The production time line appears only when it is nonzero.
                        if (self.selectedItem.productTime != 0L) {
                            font.drawString(g0, new StringBuffer().append("Thời gian cho s.phẩm: ").append(GameUtils.formatTime(self.selectedItem.productTime)).toString(), 5, currentY, 0);
                            currentY += titleOffset;
                        }
                        font.drawString(g0, new StringBuffer().append("Giá bán lại: ").append(self.selectedItem.resale).toString(), 5, currentY, 0);
                        currentY += titleOffset;
                        // The required level is shown in infoFont only when it is above
                        // EventHub.friendData.level.
                        if (self.selectedItem.requiredLevel > EventHub.friendData.level) {
                            String message = new StringBuffer().append("Cấp độ yêu cầu: ").append(self.selectedItem.requiredLevel).toString();
                            GameApp.infoFont.drawString(g0, message, 5, currentY, 0);
                            return;
                        }
                        return;
                    case 1:
                        int titleOffset2;
                        g0 = g;
                        self = this;
                        font = GameApp.font;
                        fontHeight = font.getHeight();
                        if (DialogManager.hasLabels || DialogManager.hasFooter) {
                            titleOffset2 = fontHeight;
                        } else {
                            titleOffset2 = fontHeight + 2;
                        }
                        int screenW2 = GameCanvas.screenWidth;
                        int screenH2 = GameCanvas.screenHeight - DialogManager.footerHeight;
                        if (!DialogManager.hasFooter) {
                            screenW2 -= 20;
                            screenH2 -= 20;
                        }
                        g0.translate((GameCanvas.screenWidth - screenW2) >> 1, ((GameCanvas.screenHeight - screenH2) - DialogManager.footerHeight) >> 1);
                        PanelPainter.fillPanel(0, 0, screenW2, screenH2, g0);
                        String title2 = self.selectedItem.name;
                        int titleX2 = (screenW2 - font.stringWidth(title2)) >> 1;
                        g0.setColor(16777215);
                        PanelPainter.fillBox(titleX2 - 4, 5, font.stringWidth(title2) + 8, fontHeight + 4, g0);
                        GameApp.boldFont.drawString(g0, title2, titleX2, 7, 0);
                        int iconY = 7 + 4 + GameApp.boldFont.getHeight();
                        PanelPainter.drawIcon(g0, 5, iconY, self.selectedItem);
                        String priceText2 = new StringBuffer().append("Giá: ").append(self.selectedItem.price).toString();
                        font.drawString(g0, priceText2, 39, iconY, 0);
                        int priceEndX = 39 + (font.stringWidth(priceText2) + 5);
                        DialogManager.getInstance().paintAt(g0, priceEndX, iconY, 0);
                        // The quantity row sits one spacing plus 2 pixels below the price row.
                        int y = iconY + titleOffset2 + 2;
                        String quantityLabel = "Số lượng";
                        int labelWidth = font.stringWidth(quantityLabel);
                        // The label, a 5-pixel gap and the field are centred together. Example: a
                        // label of 40 and a field of 22 make 67, so on a 156-wide page labelX is
                        // 44 and fieldX is 89.
                        int panelWidth = labelWidth + 5 + self.quantityPanel.fieldWidth;
                        int labelX = (screenW2 - panelWidth) >> 1;
                        font.drawString(g0, quantityLabel, labelX, y, 0);
                        int fieldX = labelX + (labelWidth + 5);
                        // The field is centred vertically on the text line. Its position is set on
                        // every paint, so it follows any change in layout.
                        int fieldY = y + ((font.getHeight() - self.quantityPanel.fieldHeight) >> 1);
                        self.quantityPanel.fieldX = fieldX;
                        self.quantityPanel.fieldY = fieldY;
                        self.quantityPanel.paint();
                        return;
                    case 2:
                        paintInfo(g);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * The grid is built once with a 5-pixel inset inside the view below the header, so a view 192
     * wide gives a grid 182 wide. Each call clears the grid, refills it from the given catalog
     * category and makes it the content.
     */
    public final void loadCategory(int index) {
        if (this.list == null) {
            this.list = new ItemGrid(5, 5, this.viewWidth - 10, (this.viewHeight - this.headerHeight) - 10);
        }
        this.list.clear();
        int count = ItemCatalog.categories[index].size();
        for (int i = 0; i < count; i++) {
            IconButton item = (IconButton) ItemCatalog.categories[index].elementAt(i);
            this.list.addItem(item);
        }
        this.content = this.list;
    }

    /**
     * Draws the same header as the category 0 page. Below it the item's title is wrapped to the
     * page width minus 10 and drawn one line per spacing step.
     */
    private void paintInfo(Graphics g) {
        int height;
        Font font = GameApp.font;
        int h = font.getHeight();
        if (DialogManager.hasLabels || DialogManager.hasFooter) {
            height = h;
        } else {
            height = h + 2;
        }
        int screenW = GameCanvas.screenWidth;
        int screenH = GameCanvas.screenHeight - DialogManager.footerHeight;
        if (!DialogManager.hasFooter) {
            screenW -= 20;
            screenH -= 20;
        }
        g.translate((GameCanvas.screenWidth - screenW) >> 1, ((GameCanvas.screenHeight - screenH) - DialogManager.footerHeight) >> 1);
        PanelPainter.fillPanel(0, 0, screenW, screenH, g);
        String title = selectedItem.name;
        int titleX = (screenW - font.stringWidth(title)) >> 1;
        g.setColor(16777215);
        PanelPainter.fillBox(titleX - 4, 5, font.stringWidth(title) + 8, h + 4, g);
        GameApp.boldFont.drawString(g, title, titleX, 7, 0);
        int t4 = 7 + 4 + GameApp.boldFont.getHeight();
        PanelPainter.drawIcon(g, 5, t4, selectedItem);
        String priceText = new StringBuffer().append("Giá: ").append(selectedItem.price).toString();
        font.drawString(g, priceText, 39, t4, 0);
        int x = 39 + (font.stringWidth(priceText) + 5);
        DialogManager.getInstance().paintAt(g, x, t4, 0);
        int v = selectedItem.image != null ? t4 + selectedItem.image.getHeight() + 5 : t4 + font.getHeight();
        if (!selectedItem.title.equals("")) {
            String[] lines = font.wrapText(selectedItem.title, screenW - 10);
            for (int i = 0; i < lines.length; i++) {
                font.drawString(g, lines[i], 5, v, 0);
                v += height;
            }
        }
    }

    public final void update() {
        super.update();
        // The quantity field is animated only while the picker is showing.
        if (mode == 1 && category == 1) {
            quantityPanel.update();
        }
    }

    public final boolean handleKey(int direction) {
        // In the picker, key -2 lowers the quantity but never below 1, so a value of 1 stays 1.
        // Key -1 raises it by one. Each key, including these two, is then passed on to the field.
        if (mode == 1 && category == 1) {
            switch (direction) {
                case -2:
                    int v = quantityPanel.getValue();
                    if (v > 1) {
                        quantityPanel.setValue(v - 1);
                        break;
                    }
                    break;
                case -1:
                    quantityPanel.setValue(quantityPanel.getValue() + 1);
                    break;
            }
            return quantityPanel.handleKey(direction);
        }
        // on an item's page the arrows keep the tab, whose item and quantity the page shows
        if (mode == 1 && (direction == -3 || direction == -4)) {
            return true;
        }
        return super.handleKey(direction);
    }

    /**
     * These static accessors let the command and handler classes read and change the private
     * state.
     */
    static ItemGrid listOf(ItemDetailScreen screen) {
        return screen.list;
    }

    static IconButton setSelectedItem(ItemDetailScreen screen, IconButton newValue) {
        return screen.selectedItem = newValue;
    }

    /**
     * Opens the item page with Buy and Close. Only for category 1 does it show the command bar,
     * make a 2-digit field the width of "00" plus 10 and the height of a font line plus 4, focus
     * it, reset it to 1, and add a centre Close key. Other categories keep the command bar and
     * centre key that resetState left.
     */
    static void enterPurchaseMode(ItemDetailScreen detailScreen) {
        ItemDetailScreen screen = detailScreen;
        detailScreen.mode = 1;
        screen.leftCommand = screen.buyCommand;
        screen.rightCommand = screen.cancelCommand;
        if (screen.category == 1) {
            screen.commandsVisible = true;
            if (screen.quantityPanel == null) {
                screen.quantityPanel = new NumberField(0, 0, GameApp.valueFont.stringWidth("00") + 10, GameApp.valueFont.getHeight() + 4);
                screen.quantityPanel.setMaxDigits(2);
            }
            screen.quantityPanel.focused = true;
            screen.quantityPanel.setValue(1);
            screen.centerCommand = new BackCommand(screen, "Đóng");
        }
    }

    static void reset(ItemDetailScreen screen) {
        screen.resetState();
    }

    static IconButton selectedItemOf(ItemDetailScreen screen) {
        return screen.selectedItem;
    }

    /**
     * The width is 192, or 160 when the screen is narrower than 192. The height comes from
     * PanelPainter.clampSize applied to the area above the footer minus 20. The panel is centred
     * on centerX and centred vertically above the footer; with a centerX of 88, a width of 160
     * gives x 8.
     */
    public static void cinitclone() {
        panelWidth = 192;
        if (panelWidth > GameCanvas.screenWidth) {
            panelWidth = 160;
        }
        panelHeight = PanelPainter.clampSize(GameCanvas.screenHeight - DialogManager.footerHeight - 20);
        panelX = GameCanvas.centerX - (panelWidth >> 1);
        panelY = ((GameCanvas.screenHeight - DialogManager.footerHeight) - panelHeight) >> 1;
    }

    public static void clears() {
        panelWidth = 0;
        panelX = 0;
        panelHeight = 0;
        panelY = 0;
    }
}
