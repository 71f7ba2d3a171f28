package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A panel with a row of tab icons in its header and a content layer below it (a grid). Keys go
 * to the content first; left and right change the tab, fire runs the select handler. Its owner's
 * row command (the centre key) is hidden while the tab shows nothing; its menu stays.
 */
public class TabPanel extends Screen {
    public int headerHeight;
    public Screen content;
    /** Run after the content used a key. */
    public Action keyHandler;
    /** Run by fire or a tap on the content; pointerHandler is its other name. */
    public Action selectHandler;
    public Action pointerHandler;
    /** Run after the tab changed; resetAction is its other name. */
    public Action tabHandler;
    public Action resetAction;
    /** Left from the first tab goes to the last, and right from the last to the first. */
    public boolean wrapAround = true;
    /** The selected tab; tab is its other name. */
    public int category;
    public int tab;
    public int viewWidth;
    public int viewHeight;

    private final Screen owner;
    private Image[] tabIcons;
    private MenuAction hiddenCenter;
    private boolean optionsHidden;

    public TabPanel(Screen owner, int x, int y, int w, int h, int headerHeight) {
        // With no owner the panel is its own owner, so hideOptions acts on its own centre command.
        this.owner = owner != null ? owner : this;
        this.left = x;
        this.top = y;
        this.width = this.viewWidth = w;
        this.height = this.viewHeight = h;
        this.headerHeight = headerHeight;
    }

    public TabPanel(int x, int y, int w, int h, int headerHeight) {
        this(null, x, y, w, h, headerHeight);
    }

    public void setImages(Image[] icons) {
        this.tabIcons = icons;
    }

    public void setTabIcons(Image[] icons) {
        setImages(icons);
    }

    public void setContent(Screen content) {
        this.content = content;
    }

    public Screen getContent() {
        return this.content;
    }

    private int tabCount() {
        // With no icons the panel counts as one tab, so left and right keep landing on tab 0.
        return this.tabIcons == null ? 1 : this.tabIcons.length;
    }

    public void selectTab(int index) {
        // Both names are set together, so callers may read either one.
        this.category = this.tab = index;
    }

    /** Gives the owner back the command hideOptions took. */
    public void showOptions() {
        if (this.optionsHidden) {
            this.owner.centerCommand = this.hiddenCenter;
            this.optionsHidden = false;
        }
    }

    /** Takes the owner's centre command away (the menu and the close key stay). */
    public void hideOptions() {
        if (!this.optionsHidden) {
            // Only the first call stores the command; a second call would save null over it.
            this.hiddenCenter = this.owner.centerCommand;
            this.owner.centerCommand = null;
            this.optionsHidden = true;
        }
    }

    public void clear() {
        // Clearing only hides the centre command; the tab and the content stay as they are.
        hideOptions();
    }

    /** Loads the selected tab again through the tab handler. */
    public void refreshMenu() {
        Action a = tabAction();
        if (a != null) {
            a.execute();
        }
    }

    /** Puts the content back at its start. */
    public void clearSelection() {
        if (this.content != null) {
            this.content.scrollY = 0;
            this.content.targetScrollY = 0;
        }
    }

    private Action tabAction() {
        // When both are set, tabHandler wins.
        return this.tabHandler != null ? this.tabHandler : this.resetAction;
    }

    private Action selectAction() {
        return this.selectHandler != null ? this.selectHandler : this.pointerHandler;
    }

    private void changeTab(int index) {
        selectTab(index);
        Action a = tabAction();
        if (a != null) {
            a.execute();
        }
    }

    public void paint(Graphics g) {
        paintPanel(g);
    }

    public void drawScreen(Graphics g) {
        paintPanel(g);
    }

    public void paintDetail(Graphics g) {
        paintPanel(g);
    }

    /** The panel, the tab icons (the selected one raised on a white box), then the content. */
    private void paintPanel(Graphics g) {
        PanelPainter.drawPanel(g, this.left, this.top, this.width, this.height);
        int n = tabCount();
        // Width 176 with 4 tabs gives cells of 44, so icons are centred at 22, 66, 110 and 154
        // from left.
        int cell = this.width / n;
        if (this.tabIcons != null) {
            for (int i = 0; i < n; i++) {
                int cx = this.left + cell * i + (cell >> 1);
                int cy = this.top + (this.headerHeight >> 1);
                if (i == this.tab) {
                    g.setColor(Colors.WHITE);
                    // The box is inset 4 on each side and 3 from the top; the selected icon sits 2
                    // pixels higher.
                    PanelPainter.fillBox(this.left + cell * i + 4, this.top + 3, cell - 8, this.headerHeight - 4, g);
                    cy -= 2;
                }
                if (this.tabIcons[i] != null) {
                    g.drawImage(this.tabIcons[i], cx, cy, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
        g.setColor(Colors.PANEL_BORDER);
        g.drawLine(this.left + 4, this.top + this.headerHeight, this.left + this.width - 5, this.top + this.headerHeight);
        if (this.content != null) {
            int dx = this.left;
            int dy = this.top + this.headerHeight;
            // Content paints in its own coordinates, with the origin at the header's lower-left
            // corner; the translation is undone afterwards.
            g.translate(dx, dy);
            this.content.paint(g);
            g.translate(-dx, -dy);
            // The content may have set a clip, so it is reset to the full screen.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
    }

    public boolean handleKey(int key) {
        // With no select handler, fire is reported unused.
        if (key == -5 || key == 10) {
            Action a = selectAction();
            if (a != null) {
                a.execute();
                return true;
            }
            return false;
        }
        // left and right at the end of a grid's row go on to the tabs; an empty list keeps every
        // key, so the tabs get them
        boolean leaves = this.content instanceof ItemGrid && ((ItemGrid) this.content).atRowEnd(key)
                || this.content instanceof GridListPanel && ((GridListPanel) this.content).isEmpty();
        // keyHandler runs only when the content used the key.
        if (!leaves && this.content != null && this.content.handleKey(key)) {
            if (this.keyHandler != null) {
                this.keyHandler.execute();
            }
            return true;
        }
        int n = tabCount();
        if (key == -3 || key == -4) {
            int next = this.tab + (key == -3 ? -1 : 1);
            // With 3 tabs, left from 0 gives -1, which wraps to (-1 + 3) % 3 = 2; right from 2
            // gives 3, which wraps to 0.
            if (next < 0 || next >= n) {
                if (!this.wrapAround) {
                    // Without wrapping the key still counts as used, so it never reaches the
                    // owner.
                    return true;
                }
                next = (next + n) % n;
            }
            changeTab(next);
            return true;
        }
        return false;
    }

    /** A tap on the header picks that tab; a tap on the content picks there and selects. */
    public void handlePointer(int x, int y) {
        if (x < this.left || x >= this.left + this.width || y < this.top || y >= this.top + this.height) {
            return;
        }
        if (y < this.top + this.headerHeight) {
            // This uses the same cell width as paintPanel. With width 178 and 4 tabs, x = 177
            // gives index 4, which the check below ignores.
            int index = (x - this.left) / (this.width / tabCount());
            if (index != this.tab && index < tabCount()) {
                changeTab(index);
            }
            return;
        }
        if (this.content != null) {
            // Coordinates are made relative to the content's origin, as in paintPanel.
            this.content.handlePointer(x - this.left, y - this.top - this.headerHeight);
        }
        // The select handler runs on any tap below the header, even with no content.
        Action a = selectAction();
        if (a != null) {
            a.execute();
        }
    }

    public void update() {
        if (this.content != null) {
            this.content.update();
        }
    }
}
