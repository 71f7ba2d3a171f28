/*
 * Shows a scrollable column of item rows at the right edge of the screen, each row an ItemData's
 * icon with its name below, and a grey frame around the selected row. refresh takes any pending
 * list from lines, restores the selection from EventHub.friendPanelId and computes a scroll
 * target. Key codes -2 and -1 move the selection with wraparound, and confirm stores the index
 * through EventHub.saveFriendPanel. clampScroll sets scrollY, update eases scrollBase toward it
 * each frame, and paint places rows by scrollBase.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimalListPanel extends Screen {
    public Vector items = new Vector();
    private Font font = GameApp.boldFont;
    /**
     * Rows sit rowHeight + 6 pixels apart everywhere. The selection frame reaches 3 pixels above a
     * row and 2 below it, so the next row's frame starts just past it.
     */
    private int rowHeight = GameApp.icons.placeholder.getHeight() + GameApp.boldFont.getHeight();
    private int rowX;
    int selectedIndex;
    private Image emptyIcon = GameApp.icons.emptyIcon;
    /** The panel's place and size on the screen. */
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    /** The left key ("Chọn"). */
    private MenuAction command;
    /** The rows' offset now; scrollY is where it is heading. */
    private int scrollBase;
    /** The list under CloseDialogCallback's name; it becomes items when the panel shows. */
    public Vector lines;

    public AnimalListPanel() {
        this.rowX = 3;
        this.panelY = 0;
        // The panel is right-aligned and as wide as emptyIcon, and it runs from the top down to
        // the footer.
        this.panelX = GameCanvas.screenWidth - this.emptyIcon.getWidth();
        this.panelWidth = this.emptyIcon.getWidth();
        this.panelHeight = GameCanvas.screenHeight - DialogManager.footerHeight;
        this.command = new ChooseCommand(this, "Chọn");
        this.leftCommand = this.command;
    }

    public final void refresh() {
        super.refresh();
        // The pending list is taken once and then cleared, so later refreshes keep the current
        // items.
        if (this.lines != null) {
            this.items = this.lines;
            this.lines = null;
        }
        this.selectedIndex = EventHub.friendPanelId;
        // The stored index may be past the end of a shorter list, and then it falls back to 0. An
        // empty list gives size() - 1 = -1, so any index resets.
        if (this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = 0;
        }
        clampScroll();
    }

    public final void confirm() {
        EventHub.saveFriendPanel(this.selectedIndex);
    }

    /** The rows glide a third of the way to scrollY each frame. */
    public final void update() {
        // Java integer division truncates. A gap of 10 moves 3, and a gap of 2 gives 0, which
        // becomes 1 so the glide still finishes; a gap of -2 moves -1.
        int d = this.scrollY - this.scrollBase;
        if (d != 0) {
            int step = d / 3;
            if (step == 0) {
                step = d > 0 ? 1 : -1;
            }
            this.scrollBase += step;
        }
    }

    /**
     * selectedY is the top of the selected row's frame, which starts 3 pixels above the row, in
     * panel coordinates. Example: rowHeight 20, index 5 and scrollBase 0 give 127, and 127 + 26 =
     * 153 is past a panelHeight of 120, so scrollY becomes -33. A frame above the top is shifted
     * down by its overshoot instead.
     */
    private void clampScroll() {
        this.scrollY = this.scrollBase;
        int selectedY = (this.rowHeight + 6) * this.selectedIndex + this.scrollBase - 3;
        int rowTotal = this.rowHeight + 6;
        if (selectedY < 0) {
            this.scrollY -= selectedY;
        } else if (selectedY + rowTotal > this.panelHeight) {
            this.scrollY -= (selectedY + rowTotal) - this.panelHeight;
        }
    }

    public final void paint(Graphics g) {
        g.drawImage(this.emptyIcon, this.panelX, this.panelY, 0);
        // Only x is shifted, so rows draw at rowX relative to the panel while y keeps screen
        // coordinates.
        g.translate(this.panelX, 0);
        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            ItemData data = (ItemData) this.items.elementAt(i);
            int iconId = data.iconId;
            int rowY = (rowHeight + 6) * i + scrollBase;
            // Rows wholly above the top are skipped. The first row that starts below the panel
            // ends the loop, since every later row lies lower still.
            if (rowY + rowHeight >= 0) {
                if (rowY > this.panelHeight) {
                    return;
                }
                // An item with no icon of its own uses the placeholder, which keeps the row height
                // layout valid.
                Image icon = GameApp.itemIcon(iconId);
                if (icon == null) {
                    icon = GameApp.icons.placeholder;
                }
                paintRow(i, data, rowY, icon, g);
            }
        }
    }

    private void paintRow(int i, ItemData item, int rowY, Image itemImage, Graphics graphics) {
        graphics.drawImage(itemImage, this.rowX, rowY, 0);
        // The name sits at rowY + rowHeight - font height, which is the placeholder's height below
        // the row top, so it lands just under a placeholder-sized icon.
        this.font.drawString(graphics, item.name, this.rowX + 3, (rowY + this.rowHeight) - this.font.getHeight(), Font.LEFT);
        if (i == this.selectedIndex) {
            graphics.setColor(Colors.GREY);
            graphics.drawRect(this.rowX - 3, rowY - 3, this.panelWidth + 5, this.rowHeight + 5);
        }
    }

    /**
     * Key -2 moves to the next row and wraps from the last row to 0. Key -1 moves back and wraps
     * from 0 to the last row. Each move re-targets the scroll, and the method returns true for
     * every key.
     */
    public final boolean handleKey(int direction) {
        switch (direction) {
            case -2:
                if (this.selectedIndex < this.items.size() - 1) {
                    this.selectedIndex++;
                } else {
                    this.selectedIndex = 0;
                }
                clampScroll();
                break;
            case -1:
                if (this.selectedIndex > 0) {
                    this.selectedIndex--;
                } else {
                    this.selectedIndex = this.items.size() - 1;
                }
                clampScroll();
                break;
        }
        return true;
    }
}
