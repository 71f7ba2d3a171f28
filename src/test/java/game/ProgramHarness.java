package game;

import java.io.File;
import java.io.FileWriter;

import server.StandInServer;

/**
 * Starts the stand-in server and the program in-process under MicroEmulator's headless host,
 * pointed at that server, and drives the program the way a user does: keys through GameCanvas,
 * soft keys, menu rows and the phone's text box.
 */
final class ProgramHarness {
    /**
     * These codes are passed unchanged to GameCanvas.keyPressed and keyReleased.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIRE = -5;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;

    static StandInServer server;

    private ProgramHarness() {
    }

    /** Starts a fresh stand-in server and the program, and waits for the login form. */
    static StandInServer start() throws Exception {
        // Port 0 lets the system pick a free port for each fresh server.
        server = StandInServer.start(0, 60000);
        start(server.port(), server.httpPort());
        return server;
    }

    static void start(int serverPort, int httpPort) throws Exception {
        // The JAD hands the server's host and ports to the program as app properties.
        File jad = File.createTempFile("program", ".jad");
        jad.deleteOnExit();
        FileWriter w = new FileWriter(jad);
        w.write("MIDlet-1: Program,,game.GameMidlet\nMIDlet-Name: Program\nMIDlet-Vendor: Program\n"
                + "MIDlet-Version: 1.0\nServer-Host: 127.0.0.1\nServer-Port: " + serverPort
                + "\nServer-Http: " + httpPort + "\n");
        w.close();
        // Runs the program in-process with the system class loader, so tests read its static state
        // directly; hence one program per JVM.
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad",
                jad.getAbsolutePath(), "game.GameMidlet"});
        waitFor("the login form", new Condition() {
            public boolean holds() {
                return top() == Texts.getLoginScreen();
            }
        });
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(String what, Condition c) throws InterruptedException {
        // Every wait polls every 50 ms and gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            try {
                if (c.holds()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // the screen is still being built
            }
            Thread.sleep(50);
        }
        // The failure names what is on top, to show where the program stopped.
        throw new AssertionError("timed out waiting for " + what + "; on top: " + describe(top()));
    }

    static Screen top() {
        return DialogManager.getCurrent();
    }

    static String describe(Screen s) {
        if (s instanceof Dialog) {
            return "Dialog \"" + ((Dialog) s).text + "\"";
        }
        return s == null ? "nothing" : s.getClass().getSimpleName();
    }

    /** Waits until a dialog with this text is on top. */
    static Dialog waitForDialog(final String text) throws InterruptedException {
        waitFor("the dialog \"" + text + "\"", new Condition() {
            public boolean holds() {
                return top() instanceof Dialog && text.equals(((Dialog) top()).text);
            }
        });
        return (Dialog) top();
    }

    /** Waits until a layer of this class is on top. */
    static Screen waitForTop(final Class type) throws InterruptedException {
        waitFor(type.getSimpleName() + " on top", new Condition() {
            public boolean holds() {
                return type.isInstance(top());
            }
        });
        return top();
    }

    static void key(int keyCode) throws InterruptedException {
        GameCanvas.getInstance().keyPressed(keyCode);
        GameCanvas.getInstance().keyReleased(keyCode);
        // The pause lets the program handle each key before the next one.
        Thread.sleep(60);
    }

    /** Picks the row with this label in the open pop-up menu. */
    static void choose(String label) throws InterruptedException {
        MenuAction[] items = DialogManager.getInstance().menu;
        if (items == null) {
            throw new AssertionError("no menu is open; on top: " + describe(top()));
        }
        // If labels repeat, the last matching row wins.
        int at = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].label.equals(label)) {
                at = i;
            }
        }
        if (at < 0) {
            throw new AssertionError("no menu row " + label);
        }
        // Assumes the menu opens on row 0, so `at` DOWN presses reach the row.
        for (int i = 0; i < at; i++) {
            key(DOWN);
        }
        key(FIRE);
    }

    /** What the phone's text box hands the field when the user types text and presses OK. */
    static void type(TextField field, String text) {
        // Calls submit directly, without going through the phone's text box.
        field.submit(text);
    }

    /** Logs in from the login form as a user would, and waits for the game picker. */
    static void logIn(String name, String password) throws InterruptedException {
        final LoginScreen2 form = Texts.getLoginScreen();
        // Only state 0 needs FIRE first. After a drop or a logout the form is in state 1.
        if (form.state == 0) {
            key(FIRE);
        }
        type(form.userField, name);
        type(form.passField, password);
        // Counts the 118 frames before the key, so only a new request ends the wait. With no
        // server the count is 0.
        final int starts = server == null ? 0 : server.received(118).size();
        key(RIGHT_SOFT);
        waitForTop(LoginScreen.class);
        // the login ends with the game state request (118), whose answer brings the farm's view
        // (61 [10], ping 99 [0], the view); a user picks a game after that
        waitFor("the farm's view of the login", new Condition() {
            public boolean holds() {
                if (server == null) {
                    return true;
                }
                int pings = 0;
                for (StandInServer.Frame f : server.received(99)) {
                    // A ping is a 99 frame holding the single byte 0.
                    pings += f.payload.length == 1 && f.payload[0] == 0 ? 1 : 0;
                }
                int requests = server.received(118).size();
                // All three must hold: a new 118, at least one ping per request, and an active
                // FarmScreen.
                return requests > starts && pings >= requests && FarmScreen.getInstance().active;
            }
        });
    }

    /** From the game picker, picks the farm ("Chọn" on the first button) and waits for the hub. */
    static FarmScreen enterFarm() throws InterruptedException {
        key(RIGHT_SOFT);
        return (FarmScreen) waitForTop(FarmScreen.class);
    }

    /** Enters the farm and goes on to the hub's list page ("Đóng" leaves the map for it). */
    static FarmScreen enterFarmList() throws InterruptedException {
        FarmScreen hub = enterFarm();
        // Page 0 is the map, and the right soft key leaves it for the list. On any other page no
        // key is pressed.
        if (hub.page == 0) {
            key(RIGHT_SOFT);
        }
        return hub;
    }
}
