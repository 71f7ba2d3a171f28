package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * A one-line input box. Digit keys type digits or multi-tap letters, -8 deletes, '#' switches
 * between abc, ABC and 123, fire opens the phone's own text box (TextInputListener hands the
 * text back through submit). Several members have a second name used by some files (kind and
 * inputMode, textOffset and textX, ...); syncFields() keeps each pair equal.
 */
public class TextField {
    /** Letter modes set by setInputMode and switched with '#'. */
    public static final int LOWER = 0;
    public static final int DIGITS = 1;
    public static final int UPPER = 2;

    /** Frames a multi-tap letter stays open for the next press of the same key. */
    private static final int TAP_FRAMES = 16;
    /**
     * This is the limit whenever maxLength is 0 or below.
     */
    private static final int MAX_TEXT = 100;
    /**
     * The index is the digit, so key '2' cycles a, b, c, 2.
     */
    private static final String[] TAPS = {
        " 0", ".,-_@1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"
    };

    public int x;
    public int y;
    public int width;
    public int height;
    public int fieldX;
    public int fieldY;
    public int fieldWidth;
    public int fieldHeight;
    public boolean focused;
    public Font font;
    /** 1 digits only, 2 password (shown as '*'), anything else text. */
    public int kind;
    public int inputMode;
    public int caret;
    public int caretIndex;
    public int caretHeight;
    public int textOffset;
    public int textX;
    /** 1 while a multi-tap letter is still open. */
    public int mode;
    public int inputState;
    /** Frames left in which the caret stays solid after a key. */
    public int typingTimer;
    public int keyDelay;
    public int tick;

    private final StringBuffer text = new StringBuffer();
    private int letterMode;
    private int maxLength;
    private int lastKey;
    private int tapIndex;
    /**
     * Holds the last known value of each name pair, slot i in the order syncFields lists them.
     */
    private final int[] shadow = new int[9];

    public TextField() {
        this(0, 0, 0, 0, GameApp.defaultFont, GameApp.smallFont);
    }

    /** hintFont is taken for the callers' sake; the box draws everything with font. */
    public TextField(int x, int y, int w, int h, Font font, Font hintFont) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.font = font;
        this.textOffset = 4;
        if (font != null) {
            this.caretHeight = font.getHeight();
        }
        syncFields();
    }

    /** Makes each pair of names hold the value last written to either of them. */
    protected final void syncFields() {
        this.kind = this.inputMode = pick(0, this.kind, this.inputMode);
        this.textOffset = this.textX = pick(1, this.textOffset, this.textX);
        this.x = this.fieldX = pick(2, this.x, this.fieldX);
        this.y = this.fieldY = pick(3, this.y, this.fieldY);
        this.width = this.fieldWidth = pick(4, this.width, this.fieldWidth);
        this.height = this.fieldHeight = pick(5, this.height, this.fieldHeight);
        this.caret = this.caretIndex = pick(6, this.caret, this.caretIndex);
        this.mode = this.inputState = pick(7, this.mode, this.inputState);
        this.typingTimer = this.keyDelay = pick(8, this.typingTimer, this.keyDelay);
    }

    private int pick(int i, int a, int b) {
        // Whichever name differs from the shadow was written last and wins; if both differ, the
        // first wins. With shadow 4, textOffset 4 and textX 7, both become 7.
        if (a != this.shadow[i]) {
            this.shadow[i] = a;
        } else if (b != this.shadow[i]) {
            this.shadow[i] = b;
        }
        return this.shadow[i];
    }

    private void setCaret(int c) {
        // Writing the shadow too keeps the next syncFields from undoing this change; setMode and
        // setTimer do the same.
        this.caret = this.caretIndex = this.shadow[6] = c;
    }

    private void setMode(int m) {
        this.mode = this.inputState = this.shadow[7] = m;
    }

    private void setTimer(int t) {
        this.typingTimer = this.keyDelay = this.shadow[8] = t;
    }

    public String getText() {
        return this.text.toString();
    }

    /** null is taken as empty text. The caret goes to the end. */
    public void setText(String s) {
        // Synced first so that writes to either name are kept before the mode and caret are set.
        syncFields();
        this.text.setLength(0);
        if (s != null) {
            this.text.append(s);
        }
        // Longer text is cut at the limit, not rejected.
        int max = this.maxLength > 0 ? this.maxLength : MAX_TEXT;
        if (this.text.length() > max) {
            this.text.setLength(max);
        }
        setMode(0);
        setCaret(this.text.length());
    }

    /** The text typed in the phone's text box. */
    public void submit(String s) {
        setText(s);
    }

    public void setInputMode(int letterMode) {
        this.letterMode = letterMode;
    }

    public void setIndex(int letterMode) {
        setInputMode(letterMode);
    }

    public void setMaxDigits(int n) {
        this.maxLength = n;
        // Only a positive limit shorter than the text cuts it; 0 restores the limit of 100.
        if (n > 0 && this.text.length() > n) {
            setText(getText());
        }
    }

    /** Per frame: blinks the caret and closes an open multi-tap letter after a pause. */
    public void update() {
        syncFields();
        this.tick++;
        if (this.typingTimer > 0) {
            setTimer(this.typingTimer - 1);
            // When the pause runs out, an open letter closes, so the same key starts a new letter.
            if (this.typingTimer == 0) {
                setMode(0);
            }
        }
    }

    public void tick() {
        update();
    }

    /** Returns true when the key was used. */
    public boolean handleKey(int key) {
        syncFields();
        if (key >= '0' && key <= '9') {
            typeKey(key);
            return true;
        }
        switch (key) {
            case -8:
                setMode(0);
                if (this.caret > 0) {
                    // Deletes the character before the caret; at the start nothing changes, but
                    // the key still counts as used.
                    this.text.deleteCharAt(this.caret - 1);
                    setCaret(this.caret - 1);
                }
                setTimer(TAP_FRAMES);
                return true;
            case -3:
                setMode(0);
                if (this.caret > 0) {
                    setCaret(this.caret - 1);
                }
                return true;
            case -4:
                setMode(0);
                if (this.caret < this.text.length()) {
                    setCaret(this.caret + 1);
                }
                return true;
            case 35:
                // Number-only fields ignore '#'. The cycle is abc, ABC, 123, then back to abc.
                if (this.kind != 1) {
                    setMode(0);
                    this.letterMode = this.letterMode == LOWER ? UPPER : this.letterMode == UPPER ? DIGITS : LOWER;
                }
                return true;
            case -5:
            case 10:
                activate();
                return true;
            default:
                return false;
        }
    }

    public boolean keyPressed(int key) {
        return handleKey(key);
    }

    private void typeKey(int key) {
        int digit = key - '0';
        // A number field or 123 mode inserts the digit itself.
        if (this.kind == 1 || this.letterMode == DIGITS) {
            setMode(0);
            insert((char) key);
        } else {
            String letters = TAPS[digit];
            // The same key pressed again while the letter is open replaces that letter with the
            // next one, wrapping; '7' pressed three times gives p, q, r.
            if (this.mode == 1 && key == this.lastKey && this.caret > 0) {
                this.tapIndex = (this.tapIndex + 1) % letters.length();
                this.text.setCharAt(this.caret - 1, letterAt(letters, this.tapIndex));
            } else {
                setMode(0);
                this.tapIndex = 0;
                // The letter stays open only when it fitted; at the limit the next press tries a
                // fresh insert.
                if (insert(letterAt(letters, 0))) {
                    setMode(1);
                }
            }
        }
        this.lastKey = key;
        setTimer(TAP_FRAMES);
    }

    private char letterAt(String letters, int i) {
        char c = letters.charAt(i);
        return this.letterMode == UPPER ? Character.toUpperCase(c) : c;
    }

    private boolean insert(char c) {
        int max = this.maxLength > 0 ? this.maxLength : MAX_TEXT;
        // When the text is full the character is dropped and false tells the caller.
        if (this.text.length() >= max) {
            return false;
        }
        this.text.insert(this.caret, c);
        setCaret(this.caret + 1);
        return true;
    }

    /** Opens the phone's text box with this text; OK hands the new text to submit. */
    public void activate() {
        syncFields();
        setMode(0);
        int constraints = this.kind == 1 ? javax.microedition.lcdui.TextField.NUMERIC
                : javax.microedition.lcdui.TextField.ANY;
        if (this.kind == 2) {
            constraints |= javax.microedition.lcdui.TextField.PASSWORD;
        }
        int max = this.maxLength > 0 ? this.maxLength : MAX_TEXT;
        TextBox box;
        try {
            // TextBox throws IllegalArgumentException when the text breaks the constraints, such
            // as letters in a NUMERIC box; then it opens empty.
            box = new TextBox(null, getText(), max, constraints);
        } catch (IllegalArgumentException e) {
            box = new TextBox(null, "", max, constraints);
        }
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Đóng", Command.BACK, 2));
        box.setCommandListener(new TextInputListener(this, box));
        Display.getDisplay(GameCanvas.getInstance().midlet).setCurrent(box);
    }

    /** Text as shown: '*' for a password, except a letter still being typed. */
    private String shownText() {
        if (this.kind != 2) {
            return getText();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < this.text.length(); i++) {
            // The letter still being cycled stays visible so the user sees which one is picked.
            boolean open = this.mode == 1 && i == this.caret - 1;
            sb.append(open ? this.text.charAt(i) : '*');
        }
        return sb.toString();
    }

    /** Draws the box at x, y with GameCanvas.graphics. */
    public void paint() {
        syncFields();
        Graphics g = GameCanvas.graphics;
        Font f = this.font != null ? this.font : GameApp.defaultFont;
        // A field made without a font gets its caret height from the font in use at the first
        // paint.
        if (this.caretHeight == 0) {
            this.caretHeight = f.getHeight();
        }
        // The +1 keeps the right and bottom border lines inside the clip.
        g.setClip(this.x, this.y, this.width + 1, this.height + 1);
        g.setColor(Colors.WHITE);
        g.fillRect(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
        g.setColor(this.focused ? Colors.SELECTION : Colors.GREY);
        g.drawRect(this.x, this.y, this.width, this.height);
        String shown = shownText();
        int caretX = f.stringWidth(shown.substring(0, this.caret));
        // the text slides left so the caret stays inside the box
        int room = this.width - (this.textOffset << 1);
        // In a box 108 wide with textOffset 4, room is 100; a caret at 130 px shifts the text 30
        // px left.
        int shift = caretX > room ? caretX - room : 0;
        int tx = this.x + this.textOffset - shift;
        int ty = this.y + ((this.height - f.getHeight()) >> 1);
        f.drawString(g, shown, tx, ty, Font.LEFT);
        // The caret shows only with no open letter; it stays solid while typing and otherwise
        // blinks every 5 ticks.
        if (this.focused && this.mode == 0 && (this.typingTimer > 0 || this.tick / 5 % 2 == 0)) {
            g.setColor(Colors.TEXT);
            g.fillRect(tx + caretX - 1, this.y + ((this.height - this.caretHeight) >> 1) + 1, 1, this.caretHeight);
        }
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public void draw() {
        paint();
    }
}
