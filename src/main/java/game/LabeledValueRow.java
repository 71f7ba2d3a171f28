/*
 * One-line grid row showing a label in labelFont followed by a value in valueFont, with its width
 * taken from the InboxScreen's itemList. setText must run before paint, because it sets the size,
 * measures the label and shortens the value to fit. The focused variant adds a rectangle around
 * the row.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class LabeledValueRow extends GridItem {
    private String label;
    private String value;
    private int labelWidth;
    private final InboxScreen parent;

    public LabeledValueRow(InboxScreen parent) {
        super(null);
        this.parent = parent;
    }

    public final void setText(String label, String value) {
        this.width = this.parent.itemList.width - 8;
        prefWidth = this.width;
        this.height = GameApp.labelFont.getHeight();
        prefHeight = this.height;
        this.label = label;
        this.labelWidth = GameApp.labelFont.stringWidth(label);
        // This is the space left after the label, a 3-pixel gap and the ellipsis: a width of 152
        // with a label of 40 and an ellipsis of 9 leaves 100. A value that wraps onto more lines
        // keeps only its first line, followed by "...".
        int valueMaxWidth = this.width - this.labelWidth - 3 - InboxScreen.getEllipsisWidth();
        String[] wrapped = GameApp.valueFont.wrapText(value, valueMaxWidth);
        if (wrapped.length > 1) {
            this.value = new StringBuffer().append(wrapped[0]).append("...").toString();
        } else {
            this.value = wrapped[0];
        }
    }

    public final void paint(Graphics graphics) {
        GameApp.labelFont.drawString(graphics, this.label, this.x, this.y, Font.defaultStyle);
        GameApp.valueFont.drawString(graphics, this.value, this.x + this.labelWidth + 3, this.y, Font.defaultStyle);
    }

    public final void paintFocused(Graphics graphics) {
        paint(graphics);
        graphics.setColor(255);
        graphics.drawRect(this.x - 3, this.y - 3, this.width + 5, prefHeight + 5);
    }
}
