package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A phone font with a colour. Anchors: LEFT, RIGHT or CENTER for x; y is always the top of the
 * line.
 */
public final class Font {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;

    /** Other spellings of the anchors used in the files. */
    public static final int anchorLeft = LEFT;
    /**
     * Equal to LEFT, so the default anchor draws left-aligned.
     */
    public static final int defaultStyle = LEFT;
    public static final int anchorCenter = CENTER;

    public final javax.microedition.lcdui.Font font;
    public int color;

    public Font(javax.microedition.lcdui.Font font, int color) {
        this.font = font;
        this.color = color;
    }

    public int getHeight() {
        return this.font.getHeight();
    }

    public int getLineHeight() {
        return getHeight();
    }

    public int stringWidth(String s) {
        return s == null ? 0 : this.font.stringWidth(s);
    }

    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, this.color, anchor);
    }

    public void drawString(Graphics g, String s, int x, int y, int color, int anchor) {
        if (s == null) {
            return;
        }
        // Any anchor other than RIGHT or CENTER draws left-aligned.
        int h = Graphics.LEFT;
        if (anchor == RIGHT) {
            h = Graphics.RIGHT;
        } else if (anchor == CENTER) {
            h = Graphics.HCENTER;
        }
        g.setFont(this.font);
        g.setColor(color);
        g.drawString(s, x, y, h | Graphics.TOP);
    }

    public void drawText(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, anchor);
    }

    public void draw(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, anchor);
    }

    /**
     * Breaks text into lines no wider than width, at spaces where it can and inside a word that
     * is longer than a line. A '\n' always breaks. Gives at least one line.
     */
    public String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        if (text == null) {
            text = "";
        }
        int start = 0;
        int len = text.length();
        // The <= lets a trailing '\n' give a final empty line: "a\n" gives "a" and "".
        while (start <= len) {
            int nl = text.indexOf('\n', start);
            String para = nl < 0 ? text.substring(start) : text.substring(start, nl);
            wrapParagraph(para, width, lines);
            if (nl < 0) {
                break;
            }
            start = nl + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private void wrapParagraph(String para, int width, Vector lines) {
        // An empty paragraph stays as an empty line, so blank lines between breaks are kept.
        if (para.length() == 0 || stringWidth(para) <= width) {
            lines.addElement(para);
            return;
        }
        int pos = 0;
        int len = para.length();
        while (pos < len) {
            int end = pos;
            int lastSpace = -1;
            // The line grows one character at a time until the next one would go past width.
            while (end < len && stringWidth(para.substring(pos, end + 1)) <= width) {
                if (para.charAt(end) == ' ') {
                    lastSpace = end;
                }
                end++;
            }
            if (end >= len) {
                lines.addElement(para.substring(pos));
                return;
            }
            // Breaking only at a space after pos avoids an empty line. With room for 5 characters,
            // "hello world" gives "hello" and "world".
            if (lastSpace > pos) {
                end = lastSpace;
            } else if (end == pos) {
                // not even one character fits: put it on its own line
                end = pos + 1;
            }
            lines.addElement(para.substring(pos, end));
            pos = end;
            // Spaces at a break are dropped so the next line does not start with them.
            while (pos < len && para.charAt(pos) == ' ') {
                pos++;
            }
        }
    }
}
