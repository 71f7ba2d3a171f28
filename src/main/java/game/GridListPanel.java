/*
 * Lays items out in rows of equal cells and draws them with one selected item highlighted. addItem
 * grows the cell to fit each new item and recomputes how many columns fit. handleKey moves
 * selectedIndex, and updateScroll then sets targetScrollY so the selected row stays on screen.
 * update calls prepare on each visible item, while paint assigns each visible item its x and y and
 * draws it. The horizontal and vertical gaps are static fields, so every panel shares them.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Grid of GridItems in uniform cells sized to the largest item added. Columns and gap are
 * recomputed on every add.
 */
public final class GridListPanel extends Screen {
    public int x;
    public int y;
    public Vector items;
    private byte columns;
    private int cellWidth;
    private int cellHeight;
    public int selectedIndex;
    /**
     * Shared by all panels: each addItem on any panel rewrites it, and paint on every panel uses
     * the last value written.
     */
    private static int spacingX;
    private static int spacingY;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public GridListPanel(int x, int y, int width, int height) {
        this.items = new Vector();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.columns = 0;
        this.cellHeight = 0;
        this.cellWidth = 0;
        this.selectedIndex = 0;
        this.scrollY = 0;
    }

    public final boolean isEmpty() {
        if (this.items != null && !this.items.isEmpty()) {
            return false;
        }
        return true;
    }

    public final void addItem(GridItem item) {
        this.items.addElement(item);
        
        // A loaded image's size takes priority over the item's declared size; an item whose image
        // has not loaded yet is measured by its width and height.
        int itemWidth = 0;
        if (item.imageWidth != 0) {
            itemWidth += item.imageWidth;
        } else {
            itemWidth += item.width;
        }

        int itemHeight = 0;
        if (item.imageHeight != 0) {
            itemHeight += item.imageHeight;
        } else {
            itemHeight += item.height;
        }
        
        if (itemWidth > this.cellWidth) {
            this.cellWidth = itemWidth;
        }
        if (itemHeight > this.cellHeight) {
            this.cellHeight = itemHeight;
        }
        
        // spread the leftover width evenly between the columns
        spacingX = 2;
        this.columns = (byte) ((this.width - spacingX) / (this.cellWidth + spacingX));
        spacingX = (this.width - this.columns * this.cellWidth) / (this.columns + 1);
        this.updateScroll();
    }

    public final void layoutItems() {
        this.animateScroll();
        
        int currentY = 0;
        int currentCol = 0;
        int size = this.items.size();
        
        for (int i = 0; i < size; i++) {
            GridItem item = (GridItem) this.items.elementAt(i);
            boolean visible = true;
            
            // A row is skipped when its bottom lies above the top edge or its top lies below the
            // height, after adding scrollY.
            if (currentY + this.cellHeight + this.scrollY < 0 || currentY + this.scrollY > this.height) {
                visible = false;
            }
            
            if (visible) {
                item.prepare(DialogManager.getInstance().layoutContext);
            }
            
            // Tracks the column only so that currentY advances one cell plus spacingY each time a
            // row fills.
            currentCol++;
            if (currentCol >= this.columns) {
                currentY += spacingY + this.cellHeight;
                currentCol = 0;
            }
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(this.x, this.y, this.width, this.height);
        graphics.translate(this.x, this.y);
        
        int currentY = 0;
        int currentCol = 0;
        int itemX = spacingX;
        
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            GridItem item = (GridItem) this.items.elementAt(i);
            boolean visible = true;
            
            if (currentY + this.cellHeight + this.scrollY < 0 || currentY + this.scrollY > this.height) {
                visible = false;
            }
            
            if (visible) {
                // Positions are written only for visible items, so hidden items keep the
                // coordinates from the last time they were drawn.
                item.x = itemX;
                item.y = currentY + this.scrollY;
                
                // The selected item is highlighted only while the panel has focus.
                if (this.focused && i == this.selectedIndex) {
                    item.paintHighlighted(graphics);
                } else {
                    item.paint(graphics);
                }
            }
            
            currentCol++;
            if (currentCol >= this.columns) {
                itemX = spacingX;
                currentY += spacingY + this.cellHeight;
                currentCol = 0;
            } else {
                itemX += spacingX + this.cellWidth;
            }
        }
        
        // Undoes the translate and restores a full-screen clip for the next drawer.
        graphics.translate(-this.x, -this.y);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public final boolean handleKey(int key) {
        switch (key) {
            case -1:
                // Key -1 moves back one row; on the first row it returns false and leaves the key
                // to the caller.
                if (this.selectedIndex < this.columns || this.items == null || this.items.isEmpty()) {
                    return false;
                }
                this.selectedIndex -= this.columns;
                break;
            case -4:
                if (!this.items.isEmpty()) {
                    // With one column, keys -4 and -3 return false so the caller can handle
                    // sideways movement.
                    if (this.columns == 1) {
                        return false;
                    }
                    // Wraps forward: the last index goes to 0.
                    this.selectedIndex = (this.selectedIndex + 1) % this.items.size();
                }
                break;
            case -3:
                if (!this.items.isEmpty()) {
                    if (this.columns == 1) {
                        return false;
                    }
                    // Wraps backward: index 0 goes to the last item.
                    if (this.selectedIndex <= 0) {
                        this.selectedIndex = this.items.size() - 1;
                    } else {
                        this.selectedIndex--;
                    }
                }
                break;
            case -2:
                if (!this.items.isEmpty()) {
                    // Moves down one row modulo the item count; with 10 items and 4 columns, index
                    // 8 becomes 12 % 10 = 2.
                    this.selectedIndex = (this.selectedIndex + this.columns) % this.items.size();
                }
        }
        
        // Every other key also reaches this point and returns true.
        this.updateScroll();
        return true;
    }

    public final void clearItems() {
        this.items.removeAllElements();
        this.columns = 0;
        this.cellHeight = 0;
        this.cellWidth = 0;
        this.selectedIndex = 0;
        this.scrollY = 0;
    }

    public final void update() {
        this.layoutItems();
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    private void updateScroll() {
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        
        // Sets only targetScrollY. With cellHeight 40, spacingY 8, height 100, scrollY 0 and index
        // 8 in 4 columns, the row is 2. rowTop is 96-3 = 93 and rowBottom is 141, so the target
        // becomes -41.
        int row = this.selectedIndex / this.columns;
        this.targetScrollY = this.scrollY;
        int rowTop = this.scrollY + row * (this.cellHeight + spacingY);
        rowTop = rowTop - 3;
        int rowBottom = rowTop + this.cellHeight + spacingY;
        
        if (rowTop < 0) {
            this.targetScrollY -= rowTop;
        } else if (rowBottom > this.height) {
            this.targetScrollY -= rowBottom - this.height;
        }
    }

    /**
     * The list must not be empty, and selectedIndex must be in range for elementAt.
     */
    public final GridItem getSelectedItem() {
        return (GridItem) this.items.elementAt(this.selectedIndex);
    }

    public static void cinitclone() {
        spacingX = 2;
        spacingY = 8;
    }

    /**
     * Zeroes both gaps; cinitclone sets them back to 2 and 8.
     */
    public static void clears() {
        spacingX = 0;
        spacingY = 0;
    }
}
