/*
 * Grid cell that draws one GameItem for the owner FarmScreen as a filled box with two frames, the
 * item's icon and its formatted price when that is nonzero. Items that belong to another player
 * get a different fill color, and highlighted slots get FarmScreen.selectionImage drawn over them.
 * The focused variant also draws DialogManager's marker at the cell centre.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventorySlot extends GridItem {
    private boolean selected;
    boolean highlighted;
    GameItem item;
    private final FarmScreen owner;

    public InventorySlot(FarmScreen owner, Image image) {
        super(null);
        this.owner = owner;
        this.selected = true;
        this.highlighted = false;
    }

    public final void paint(Graphics g) {
        // This is recomputed on every paint, so a change of item owner or playerId shows on the
        // next frame.
        this.selected = (this.item.ownerId == this.owner.playerId || this.item.ownerId == -1);
        int fillColor = PanelPainter.frameColor();
        if (!this.selected) {
            fillColor = 6376957;
        }
        g.setColor(fillColor);
        g.fillRect(this.x + 2, this.y + 2, this.width - 4, this.height - 4);
        g.setColor(16777215);
        PanelPainter.drawFrame(this.x + 1, this.y + 1, this.width - 2, this.height - 2, g);
        g.setColor(fillColor);
        PanelPainter.drawFrame(this.x, this.y, this.width, this.height, g);
        if (this.item.icon == null) {
            // The first paint only starts the icon load and draws a grey square in its place. The
            // icon itself appears on a later paint.
            this.item.icon = GameApp.loadIcon(this.item.typeId);
            g.setColor(128, 128, 128);
            g.fillRect(this.x + 4, this.y + 4, 10, 10);
        } else {
            // Anchor 3 centres the icon on the point. That point is half the font height above the
            // cell centre, which leaves room for the price line at the bottom.
            g.drawImage(this.item.icon, this.x + (this.width >> 1), this.y + (this.height - GameApp.font.getHeight() >> 1), 3);
            if (this.item.price != 0) {
                String priceStr = Money.format(this.item.price);
                GameApp.font.drawString(g, priceStr, this.x + (this.width >> 1), this.y + this.height - 3, Colors.labelColor, 2);
            }
        }
        if (this.highlighted) {
            g.drawImage(FarmScreen.selectionImage, this.x - 1, this.y - 1, 0);
        }
    }

    public final void paintFocused(Graphics g) {
        paint(g);
        DialogManager inst = DialogManager.getInstance();
        int cx = this.x + (this.width >> 1);
        int cy = this.y + (this.height >> 1);
        // The marker is drawn after the normal paint so that it sits on top of the cell.
        inst.paintAt(cx, cy, 3, g);
    }
}
