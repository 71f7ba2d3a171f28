/*
 * Scrollable grid of GridItems laid out in equal cells: addItem grows the cell to the largest item
 * seen and recomputes the column count, handleKey and handlePointer move the selection, and
 * updateScroll sets targetScrollY so the selected row shows. Each update runs layout, which
 * animates the scroll and prepares the visible items, and paint then positions and draws them
 * inside the grid's clip. colGap and rowGap are static, so all grids share them; clears zeroes
 * them and cinitclone restores 2 and 8.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGrid extends Screen
{
  public Vector items = new Vector();
  /**
   * Cells per row; 0 until the first item is added and at least 1 after.
   */
  private byte columns;
  /**
   * Cell size: the largest image size, or declared size when an item has no image, of any item
   * added since the last clear.
   */
  private int maxItemWidth;
  private int maxItemHeight;
  /**
   * Index into items of the highlighted cell.
   */
  public int selected;
  private static int colGap = 0;
  private static int rowGap = 0;

  public final boolean isEmpty() {
    return (this.items == null) || (this.items.isEmpty());
  }

  public final void addItem(GridItem item)
  {
    this.items.addElement(item);
    int itemWidth = 0;
    int itemHeight = 0;

    // An item with a loaded image is measured by the image, otherwise by its width and height.
    if (item.imageWidth != 0) {
      itemWidth += item.imageWidth;
    }
    else {
      itemWidth += item.width;
    }
    if (item.imageHeight != 0) {
      itemHeight += item.imageHeight;
    }
    else {
      itemHeight += item.height;
    }
    if (itemWidth > this.maxItemWidth)
    {
      this.maxItemWidth = itemWidth;
    }
    if (itemHeight > this.maxItemHeight)
    {
      this.maxItemHeight = itemHeight;
    }
    colGap = 2;
    // Example: width 176 and cells 40 wide give (176-2)/(40+2) = 4 columns, then the gap becomes
    // (176-4*40)/5 = 3.
    this.columns = ((byte)Math.max(1, (this.width - colGap) / (this.maxItemWidth + colGap)));
    // spread the leftover width evenly around the columns
    colGap = ((this.width - this.columns * this.maxItemWidth) / (this.columns + 1));
    // A new item may widen the cell or change the column count, so the selected row's scroll
    // target is recomputed.
    updateScroll();
  }

  public final void layout()
  {
    // Runs animateScroll before the visibility test below reads scrollY.
    animateScroll();

    int rowOffset = 0;
    int colIndex = 0;
    int totalItems = this.items.size();
    int index = 0;
    while (index < totalItems) {
      GridItem item = (GridItem)this.items.elementAt(index);
      boolean outOfView = false;
      // A row is skipped when its bottom is above the grid top or its top is below the grid
      // height; only the rest get prepare with the shared layout context.
      if (rowOffset + this.maxItemHeight + this.scrollY < 0)
      {
        outOfView = true;
      } else if (rowOffset + this.scrollY > this.height)
      {
        outOfView = true;
      }
      if (!outOfView) {
        item.prepare(DialogManager.getInstance().layoutContext);
      }
      // The row offset moves down one cell height plus rowGap after each full row of columns
      // items.
      colIndex++;
      if (colIndex >= this.columns) {
        rowOffset += ItemGrid.rowGap + this.maxItemHeight;
        colIndex = 0;
      }
      index++;
    }
  }

  public final void paint(Graphics graphics) {
    // Clip and translate to the grid so item coordinates are relative to left and top; both are
    // undone at the end, with the clip reset to the whole screen.
    graphics.setClip(this.left, this.top, this.width, this.height);
    graphics.translate(this.left, this.top);
    // the spacing is shared by every grid; the last one filled set it, so this grid's is taken again
    colGap = ((this.width - this.columns * this.maxItemWidth) / (this.columns + 1));
    int colOffset = colGap;
    int rowOffset = 0;
    int colIndex = 0;
    int totalItems = this.items.size();
    int index = 0;
    while (index < totalItems) {
      GridItem item = (GridItem)this.items.elementAt(index);
      boolean outOfView = false;
      if (rowOffset + this.maxItemHeight + this.scrollY < 0)
      {
        outOfView = true;
      } else if (rowOffset + this.scrollY > this.height)
      {
        outOfView = true;
      }
      if (!outOfView) {
        // Item x and y are stored here in grid-relative coordinates, and handlePointer hit-tests
        // against them.
        item.x = colOffset;
        item.y = (rowOffset + this.scrollY);
        // Only a focused grid draws its selected cell with paintFocused.
        if ((this.focused) && (index == this.selected))
          item.paintFocused(graphics);
        else {
          item.paint(graphics);
        }
      }
      colIndex++;
      // Example: with 3 columns, index 3 wraps back to x = colGap on the next row.
      if (colIndex >= this.columns) {
        colOffset = ItemGrid.colGap;
        rowOffset += ItemGrid.rowGap + this.maxItemHeight;
        colIndex = 0;
      } else {
        colOffset += ItemGrid.colGap + this.maxItemWidth;
      }
      index++;
    }

    graphics.translate(-this.left, -this.top);
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
  }

  /**
   * Keys -3 and -4 move left and right with wrap across the whole list, -1 moves up a row, -2
   * moves down a row modulo the item count. Returns false to pass the key on for left or right in
   * a one-column grid and for up from the first row; any other key returns true after the scroll
   * update.
   */
  public final boolean handleKey(int key) {
    switch (key) {
    case -3:
      if (!this.items.isEmpty()) {
        if (this.columns == 1)
          return false;
        // Left from index 0 wraps to the last item.
        if (this.selected <= 0)
          this.selected = (this.items.size() - 1);
        else
          this.selected -= 1;
      }
      break;
    case -4:
      if (!this.items.isEmpty()) {
        if (this.columns == 1)
          return false;
        this.selected = ((this.selected + 1) % this.items.size());
      }
      break;
    case -1:
      if ((this.selected >= this.columns) && (this.items != null) && (!this.items.isEmpty()))
      {
        this.selected -= this.columns;
      }
      else
        return false;
      break;
    case -2:
      if (!this.items.isEmpty())
      {
        // Down wraps by modulo, e.g. 5 items in 3 columns: from 4, (4+3)%5 = 2.
        this.selected = ((this.selected + this.columns) % this.items.size());
      }
    }

    updateScroll();
    return true;
  }
  /**
   * Resets the grid to its freshly built state; the shared colGap and rowGap are left as they are.
   */
  public final void clear() {
    this.items.removeAllElements();
    this.columns = 0;
    this.maxItemWidth = 0;
    this.maxItemHeight = 0;
    this.selected = 0;
    this.scrollY = 0;
  }

  public final void setFocused(boolean focused)
  {
    this.focused = focused;
  }

  // scrolls so that the row of the selected item is fully visible
  private void updateScroll() {
    if ((this.items == null) || (this.items.isEmpty())) {
      return;
    }
    // Needs columns of at least 1, which holds once any item has been added.
    int row = this.selected / this.columns;
    // The target starts from the current scroll, so a row already in view leaves it unchanged.
    this.targetScrollY = this.scrollY;
    // rowTop is the row's on-screen top less a 3-pixel margin. Example: cell 40, rowGap 8, row 2,
    // scrollY 0 give rowTop 93 and rowHeight 48; with height 120 the target becomes 0-(93+48-120)
    // = -21.
    int rowTop = (this.maxItemHeight + ItemGrid.rowGap) * row + this.scrollY - 3;
    int rowHeight = this.maxItemHeight + ItemGrid.rowGap;

    if (rowTop < 0) {
      this.targetScrollY -= rowTop;
    }
    else if (rowTop + rowHeight > this.height) {
      this.targetScrollY -= rowTop + rowHeight - this.height;
    }
  }

  public final void update() {
    layout();
  }

  /** A tap selects the item under it; x and y are in the coordinates the grid is painted in. */
  public final void handlePointer(int x, int y) {
    // The tap is shifted by left and top to match item.x and item.y, which date from the last
    // paint; the first cell containing it wins, and a miss changes nothing.
    int px = x - this.left;
    int py = y - this.top;
    for (int i = 0; i < this.items.size(); i++) {
      GridItem item = (GridItem)this.items.elementAt(i);
      if (px >= item.x && px < item.x + this.maxItemWidth && py >= item.y && py < item.y + this.maxItemHeight) {
        this.selected = i;
        updateScroll();
        return;
      }
    }
  }

  /** Left in the first column, right in the last one or on the last item: the key leaves the grid. */
  public final boolean atRowEnd(int key) {
    // An empty grid lets both horizontal keys leave.
    if (isEmpty() || this.columns < 1) {
      return key == -3 || key == -4;
    }
    // Example with 4 columns: selected 4 is in column 0 so left leaves, selected 7 is in column 3
    // so right leaves; any other key returns false.
    return key == -3 ? this.selected % this.columns == 0 : key == -4
        && (this.selected % this.columns == this.columns - 1 || this.selected == this.items.size() - 1);
  }

  /**
   * elementAt throws when items is empty or selected is out of range.
   */
  public final GridItem getSelected() {
    return (GridItem)this.items.elementAt(this.selected);
  }

  public ItemGrid(int left, int top, int width, int height)
  {
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    this.columns = 0;
    this.maxItemHeight = 0;
    this.maxItemWidth = 0;
    this.selected = 0;
    this.scrollY = 0;
  }

  public static void clears() {
    colGap = 0;
    rowGap = 0;
  }

  static {
    // cinitclone sets the gaps that clears zeroes, so calling both in turn restores the starting
    // values.
    Static.regClass(23);
    cinitclone();
  }

  public static void cinitclone()
  {
    colGap = 2;
    rowGap = 8;
  }
}
