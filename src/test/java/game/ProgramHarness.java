package game;

import java.io.File;
import java.io.FileWriter;

/**
 * Starts the program in-process under MicroEmulator's headless host, pointed at a server port,
 * and waits on its state the way a user watches the screen.
 */
final class ProgramHarness {

    private ProgramHarness() {
    }

    static void start(int serverPort) throws Exception {
        File jad = File.createTempFile("program", ".jad");
        jad.deleteOnExit();
        FileWriter w = new FileWriter(jad);
        w.write("MIDlet-1: Program,,game.GameMidlet\nMIDlet-Name: Program\nMIDlet-Vendor: Program\n"
                + "MIDlet-Version: 1.0\nServer-Host: 127.0.0.1\nServer-Port: " + serverPort + "\n");
        w.close();
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad",
                jad.getAbsolutePath(), "game.GameMidlet"});
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(String what, Condition c) throws InterruptedException {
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
        throw new AssertionError("timed out waiting for " + what);
    }

    static Screen top() {
        return DialogManager.getInstance().getCurrent();
    }

    static void key(int keyCode) throws InterruptedException {
        GameCanvas.getInstance().keyPressed(keyCode);
        GameCanvas.getInstance().keyReleased(keyCode);
        Thread.sleep(100);
    }
}
