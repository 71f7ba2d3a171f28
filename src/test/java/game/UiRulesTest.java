package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The UI framework on its own (no phone needed): the layer stack, keys, menu, text field. */
public class UiRulesTest {
    /**
     * One log shared by all layers shows the order of hooks across layers in one string.
     */
    static final StringBuffer log = new StringBuffer();
    final DialogManager m = DialogManager.getInstance();

    /** A layer that logs its hooks. */
    static class Layer extends Screen {
        final String name;
        Layer(String name) { this.name = name; }
        public void load() { log.append(name + ".load "); }
        public void refresh() { log.append(name + ".refresh "); }
        public void confirm() { log.append(name + ".confirm "); }
    }

    static MenuAction action(final String name) {
        return new MenuAction(name) {
            public void run() { log.append(name + " "); }
        };
    }

    /**
     * Returns and empties the log, so each check sees only the hooks since the last one.
     */
    static String taken() {
        String s = log.toString();
        log.setLength(0);
        return s;
    }

    @Before
    public void emptyStack() throws Exception {
        // The manager is one shared instance. Clearing its private stack gives each test an empty
        // start.
        Field layers = DialogManager.class.getDeclaredField("layers");
        layers.setAccessible(true);
        ((Vector) layers.get(m)).clear();
        taken();
    }

    @Test
    public void theStackTakesOffWhatIsAboveAShownLayerAndKeepsTheLast() {
        Layer a = new Layer("a"), b = new Layer("b"), c = new Layer("c");
        m.show(a);
        m.show(b);
        m.show(c);
        assertEquals("a.load a.refresh b.load b.refresh c.load c.refresh ", taken());
        m.show(a);
        // Showing a layer already in the stack confirms the layers above it, top first. It then
        // refreshes the layer without loading it again.
        assertEquals("c.confirm b.confirm a.refresh ", taken());
        assertSame(a, DialogManager.getCurrent());
        assertFalse(DialogManager.contains(b));
        m.show(b); // loaded once only
        assertEquals("b.refresh ", taken());
        m.refresh();
        m.refresh(); // closing the top never removes the last layer
        // Removing the last layer is refused too. Only b's confirm from the first refresh is
        // logged.
        m.remove(a);
        assertEquals("b.confirm ", taken());
        assertSame(a, DialogManager.getCurrent());

        // the wait dialog has no close key and goes when the next layer comes
        DialogManager.waitDialog = new Dialog(null, 0, "...", true);
        m.showWaiting();
        assertSame(DialogManager.waitDialog, DialogManager.getCurrent());
        assertNull(DialogManager.waitDialog.rightCommand);
        m.show(b);
        assertFalse(DialogManager.contains(DialogManager.waitDialog));
        // closeAll takes the pop-ups off, not the screen under them
        m.show(new Dialog(null, 0, "1", false));
        m.show(new Dialog(null, 0, "2", false));
        m.closeAll();
        assertSame(b, DialogManager.getCurrent());
        // waitDialog is static, so it is reset for the other tests.
        DialogManager.waitDialog = null;
    }

    @Test
    public void keysGoToTheOpenMenuElseToTheTopDialogAndItsFields() {
        Dialog d = new Dialog(null, 0, "?", false);
        d.centerCommand = action("center");
        m.show(d);
        m.handleKey(FIRE); // no field takes fire: the center command runs
        assertEquals("center ", taken());

        TextField one = new TextField(0, 0, 0, 0, null, null);
        TextField two = new TextField(0, 0, 0, 0, null, null);
        Dialog form = new Dialog(null, 0, "form", false);
        form.addField("1", one);
        form.addField(null, two);
        m.show(form);
        // A dialog with fields gets "Đóng" on its right key.
        assertEquals("Đóng", form.rightCommand.label);
        // '2' types into the focused first field. After the wraps, the focus is on the second, so
        // '3' types d there.
        m.handleKey('2');
        m.handleKey(DOWN);
        m.handleKey(DOWN); // wraps to the first
        m.handleKey(UP); // wraps to the last
        m.handleKey('3');
        assertEquals("a d", one.getText() + " " + two.getText());
        assertTrue(two.focused && !one.focused);

        MenuAction[] rows = {action("one"), action("two"), action("three")};
        m.showMenu(rows);
        m.handleKey(UP); // from the first row up: the last
        m.handleKey(FIRE);
        m.showMenu(rows);
        for (int i = 0; i < 3; i++) {
            m.handleKey(DOWN); // down from the last: the first
        }
        m.handleKey(LEFT_SOFT);
        // UP from row 0 picks the last row. Three DOWNs from row 0 wrap back to the first row.
        // LEFT_SOFT runs the row as FIRE does.
        assertEquals("three one ", taken());
        m.showMenu(rows);
        m.handleKey('4'); // the open menu keeps the keys
        m.handleKey(RIGHT_SOFT); // closes it, runs nothing
        assertEquals("", taken());
        // '4' never reached the field under the menu.
        assertEquals("d", two.getText());
        assertNull(m.menu);
        assertSame(form, DialogManager.getCurrent());
        m.handleKey(RIGHT_SOFT); // now the dialog's "Đóng"
        assertSame(d, DialogManager.getCurrent());
        // An empty menu is not opened.
        m.showMenu(new MenuAction[0]);
        assertNull(m.menu);
    }

    static void keys(TextField f, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            f.handleKey(keys.charAt(i));
        }
    }

    @Test
    public void theTextFieldTypesMultiTapLettersDigitsAndDeletes() {
        TextField f = new TextField(0, 0, 0, 0, null, null);
        keys(f, "2222");
        // Multi-tap: each press of the same key steps to the next letter, then the digit.
        assertEquals("2", f.getText()); // a, b, c, 2
        keys(f, "233");
        assertEquals("ae", f.getText()); // another key starts a letter
        for (int i = 0; i < 16; i++) {
            // Sixteen ticks are a long enough pause to commit the letter.
            f.update(); // a pause closes the letter
        }
        keys(f, "3#2#2#0");
        assertEquals("aedA2 ", f.getText()); // abc, ABC, 123, abc
        // -8 deletes before the caret. Here it takes the space, LEFT moves back one, and it takes
        // 'A', so '4' types g there.
        f.handleKey(-8);
        f.handleKey(LEFT);
        f.handleKey(-8);
        keys(f, "4");
        assertEquals("aedg2", f.getText()); // deletes and types at the caret
        // null text reads as empty, and deleting from empty leaves it empty.
        f.setText(null);
        f.handleKey(-8);
        assertEquals("", f.getText());
        // The limit of 3 cuts the set text to three characters and blocks any further typing.
        f.setMaxDigits(3);
        f.setText("abcdef");
        keys(f, "5");
        assertEquals("abc", f.getText());
        TextField digits = new TextField(0, 0, 0, 0, null, null);
        // Kind 1 types the key's digit on every press, with no cycling.
        digits.kind = 1;
        keys(digits, "223");
        assertEquals("223", digits.getText());
    }
}
