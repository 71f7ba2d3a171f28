package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A pop-up box with a wrapped text, optional input fields and soft-key commands, centred above
 * the command bar. A waiting dialog shows a spinner; a dialog that is not waiting and has no
 * right command gets "Đóng" there. okAction and cancelAction are other names for the left and right
 * commands; the dialog moves them there when it is shown or drawn.
 */
public class Dialog extends Screen {
    private static final int PAD = 10;

    public Font font;
    public String text;
    public boolean waiting;
    public MenuAction okAction;
    public MenuAction cancelAction;
    /** The left inset of the box; gap and padding are other names for it. */
    public int gap;
    public int padding;
    private int inset;

    private final Vector labels = new Vector();
    private final Vector fields = new Vector();
    private int focusedField;
    private String wrappedText;
    private int wrappedWidth;
    private String[] lines;
    private int frame;

    public Dialog(Font font, int type, String text, boolean waiting) {
        this.font = font;
        this.text = text;
        this.waiting = waiting;
        // All inset names start at PAD (10), and the width leaves PAD on each side: a 240 wide
        // screen gives 220.
        this.left = this.gap = this.padding = this.inset = PAD;
        this.width = GameCanvas.screenWidth - (PAD << 1);
    }

    /** Takes the inset last written under any of its names. */
    private void syncInset() {
        // A name that differs from inset was written since the last sync; left is tested first, so
        // when several changed, left wins.
        if (this.left != this.inset) {
            this.inset = this.left;
        } else if (this.gap != this.inset) {
            this.inset = this.gap;
        } else if (this.padding != this.inset) {
            this.inset = this.padding;
        }
        this.left = this.gap = this.padding = this.inset;
    }

    /** Adds an input field under the text, with a label line above it when label is not null. */
    public void addField(String label, TextField field) {
        // A null label is stored as "", and layout and paint then leave out its line.
        this.labels.addElement(label == null ? "" : label);
        this.fields.addElement(field);
        // Only the first field starts focused, which matches focusedField's start of 0.
        field.focused = this.fields.size() == 1;
        this.commandsVisible = true;
    }

    public void addComponent(String label, TextField field) {
        addField(label, field);
    }

    public boolean isPopup() {
        return true;
    }

    public void refresh() {
        takeCommands();
    }

    /** Moves the other command names to the soft keys; gives a dialog with no way out its close key. */
    void takeCommands() {
        // Each alias moves once and is then cleared, so a later write to okAction or cancelAction
        // replaces the soft key at the next refresh, key or paint.
        if (this.okAction != null) {
            this.leftCommand = this.okAction;
            this.okAction = null;
        }
        if (this.cancelAction != null) {
            this.rightCommand = this.cancelAction;
            this.cancelAction = null;
        }
        // A waiting dialog with no right command is left without one.
        if (!this.waiting && this.rightCommand == null) {
            this.rightCommand = new MenuAction("Đóng") {
                public void run() {
                    DialogManager.getInstance().remove(Dialog.this);
                }
            };
        }
    }

    private Font textFont() {
        return this.font != null ? this.font : DialogManager.uiFont();
    }

    /** Wraps the text again when it or the width changed, and sizes the box around it. */
    private void layout() {
        Font f = textFont();
        syncInset();
        int inner = this.width - (PAD << 1);
        // The text is compared by reference: a new String with the same text is wrapped again, and
        // so is an unchanged text at a new width.
        if (this.lines == null || this.wrappedText != this.text || this.wrappedWidth != inner) {
            this.lines = f.wrapText(this.text, inner);
            this.wrappedText = this.text;
            this.wrappedWidth = inner;
        }
        int lineH = f.getHeight();
        // E.g. 3 lines of 14 px and no fields: 10 + 42 + 10 = 62, then 20 more while waiting.
        int h = PAD + this.lines.length * lineH + PAD;
        for (int i = 0; i < this.fields.size(); i++) {
            if (((String) this.labels.elementAt(i)).length() > 0) {
                h += lineH;
            }
            TextField field = (TextField) this.fields.elementAt(i);
            // An unsized field, or one wider than the inner width, is set to that width.
            if (field.width <= 0 || field.width > inner) {
                field.width = inner;
            }
            if (field.height <= 0) {
                // An unsized field is one line plus 10 high; each field also takes 5 below it.
                field.height = lineH + 10;
            }
            h += field.height + 5;
        }
        if (this.waiting) {
            h += 20;
        }
        this.height = h;
        // Centred in the space above the bar; a box taller than that space is pinned to the top.
        this.top = (GameCanvas.screenHeight - DialogManager.footerHeight - h) >> 1;
        if (this.top < 0) {
            this.top = 0;
        }
    }

    public void paint(Graphics g) {
        // Commands and layout are redone on every paint, so a change to the text, font or inset
        // shows on the next frame.
        takeCommands();
        layout();
        Font f = textFont();
        int lineH = f.getHeight();
        PanelPainter.drawPanel(g, this.left, this.top, this.width, this.height);
        int y = this.top + PAD;
        int cx = this.left + (this.width >> 1);
        for (int i = 0; i < this.lines.length; i++) {
            f.drawString(g, this.lines[i], cx, y, Font.CENTER);
            y += lineH;
        }
        for (int i = 0; i < this.fields.size(); i++) {
            String label = (String) this.labels.elementAt(i);
            if (label.length() > 0) {
                f.drawString(g, label, this.left + PAD, y, Font.LEFT);
                y += lineH;
            }
            TextField field = (TextField) this.fields.elementAt(i);
            field.x = cx - (field.width >> 1);
            field.y = y;
            field.paint();
            y += field.height + 5;
        }
        if (this.waiting) {
            paintSpinner(g, cx, y + 8);
        }
    }

    /** Eight dots in a ring; the bright one goes round. */
    private void paintSpinner(Graphics g, int cx, int cy) {
        final int[] dx = {0, 5, 7, 5, 0, -5, -7, -5};
        final int[] dy = {-7, -5, 0, 5, 7, 5, 0, -5};
        // The lit dot moves every second frame, so a full turn takes 16 updates.
        int lit = (this.frame >> 1) % 8;
        for (int i = 0; i < 8; i++) {
            g.setColor(i == lit ? Colors.PANEL_BORDER : Colors.GREY);
            g.fillArc(cx + dx[i] - 2, cy + dy[i] - 2, 4, 4, 0, 360);
        }
    }

    public void update() {
        this.frame++;
        for (int i = 0; i < this.fields.size(); i++) {
            ((TextField) this.fields.elementAt(i)).update();
        }
    }

    /** Up and down move between the fields; other keys go to the focused field. */
    public boolean handleKey(int key) {
        int n = this.fields.size();
        // With no fields the key is not taken, so DialogManager can run the centre command on
        // fire.
        if (n == 0) {
            return false;
        }
        // -1 and -2 wrap around the fields; with one field they go to that field.
        if ((key == -1 || key == -2) && n > 1) {
            // n = 3: -1 from field 0 gives (0 + 2) % 3 = 2, and -2 from field 2 gives 0.
            int next = (this.focusedField + (key == -1 ? n - 1 : 1)) % n;
            focus(next);
            return true;
        }
        return ((TextField) this.fields.elementAt(this.focusedField)).handleKey(key);
    }

    private void focus(int index) {
        for (int i = 0; i < this.fields.size(); i++) {
            ((TextField) this.fields.elementAt(i)).focused = i == index;
        }
        this.focusedField = index;
    }

    /** A tap on a field focuses it and opens the phone's text box. */
    public void handlePointer(int px, int py) {
        for (int i = 0; i < this.fields.size(); i++) {
            TextField field = (TextField) this.fields.elementAt(i);
            // The hit test uses the position from the last paint.
            if (px >= field.x && px < field.x + field.width && py >= field.y && py < field.y + field.height) {
                focus(i);
                field.activate();
                return;
            }
        }
    }
}
