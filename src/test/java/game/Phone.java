package game;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

import server.StandInServer;

/**
 * The phone around the program: keeps the addresses handed to platformRequest (refusing them
 * while refuse is set, as a phone without a handler does); helpers the hub's tests share.
 */
final class Phone implements MicroEmulator {
    static final List<String> requests = new Vector<String>();
    static volatile boolean refuse;
    private final MicroEmulator host;

    private Phone(MicroEmulator host) {
        this.host = host;
    }

    /**
     * Records every address first, so awaitRequest sees refused ones too. Returning false tells
     * the program it need not exit first.
     */
    public boolean platformRequest(String url) {
        requests.add(url);
        if (refuse) {
            // ConnectionNotFoundException is checked and this method declares none. raise throws
            // it unchecked.
            Phone.<RuntimeException>raise(new ConnectionNotFoundException(url));
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Every other call goes straight to the wrapped emulator.
     */
    public RecordStoreManager getRecordStoreManager() { return this.host.getRecordStoreManager(); }
    public Launcher getLauncher() { return this.host.getLauncher(); }
    public String getAppProperty(String key) { return this.host.getAppProperty(key); }
    public InputStream getResourceAsStream(String name) { return this.host.getResourceAsStream(name); }
    public void notifyDestroyed(MIDletContext c) { this.host.notifyDestroyed(c); }
    public void destroyMIDletContext(MIDletContext c) { this.host.destroyMIDletContext(c); }
    public int checkPermission(String permission) { return this.host.checkPermission(permission); }

    /** Starts, puts the phone in place and logs in as a new account (on the picker). */
    static StandInServer.Account logIn() throws Exception {
        StandInServer.Account a = ProgramHarness.start().addAccount("nongdan", "matkhau");
        // The wrapper goes in after start-up, so the launch itself runs on the host emulator.
        MIDletBridge.setMicroEmulator(new Phone(MIDletBridge.getMicroEmulator()));
        ProgramHarness.logIn("nongdan", "matkhau");
        return a;
    }

    /** Opens the hub's "Menu" and picks a row. */
    static void menu(String row) throws InterruptedException {
        ProgramHarness.waitForTop(FarmScreen.class);
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        ProgramHarness.choose(row);
    }

    static void awaitRequest(final String url) throws InterruptedException {
        ProgramHarness.waitFor("platformRequest " + url + " in " + requests, new ProgramHarness.Condition() {
            public boolean holds() {
                return requests.contains(url);
            }
        });
    }

    /** The n-th frame of this command the server received, once it came. */
    static StandInServer.Frame awaitNth(final StandInServer server, final int command, final int n)
            throws InterruptedException {
        ProgramHarness.waitFor(n + " x command " + command, new ProgramHarness.Condition() {
            public boolean holds() {
                // Uses >= n because later frames may already have come. get(n - 1) turns the count
                // into an index, so n = 1 reads the first.
                return server.received(command).size() >= n;
            }
        });
        return server.received(command).get(n - 1);
    }

    /** Waits until the banner line at the top shows this text (the support and help text). */
    static void awaitBanner(final String text) throws Exception {
        // The banner text is a static field of DialogManager, so f.get(null) reads it.
        final java.lang.reflect.Field f = DialogManager.class.getDeclaredField("message");
        f.setAccessible(true);
        ProgramHarness.waitFor("the banner " + text, new ProgramHarness.Condition() {
            public boolean holds() {
                try {
                    return text.equals(f.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(GameCanvas.getInstance().midlet).getDisplayAccess();
    }

    /** Presses the key with this label on the phone's own screen (a TextBox). */
    static void press(String label) {
        DisplayAccess d = display();
        for (Object o : d.getCurrentUI().getCommandsUI()) {
            // The first command whose label matches is pressed. If none matches, the call fails.
            if (((CommandUI) o).getCommand().getLabel().equals(label)) {
                d.commandAction(((CommandUI) o).getCommand(), d.getCurrent());
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }
}
