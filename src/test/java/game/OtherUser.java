/*
 * Gives tests a second user on its own socket, beside helpers that the inbox and friend tests
 * share. The constructor logs in with command 1 and waits for a command 3. send writes the frame
 * (command byte, int length, payload), and next reads frames until one has the wanted command. The
 * static me, set by hub, is the program's account; chat and ask address it by id, so hub must run
 * before any OtherUser is built.
 */
package game;

import static game.ProgramHarness.*;

import java.io.*;
import java.net.Socket;
import java.util.Vector;

import server.SocialPart;
import server.StandInServer.Account;
import server.StandInServer.Out;

/** A second user beside the program (one program per JVM): a socket speaking the frame. */
final class OtherUser {
    static Account me;
    private final DataInputStream in;
    private final DataOutputStream out;

    OtherUser(String name, String password) throws IOException {
        Socket s = new Socket("127.0.0.1", server.port());
        // A five-second read timeout makes next throw, rather than block forever, when the
        // expected command never comes.
        s.setSoTimeout(5000);
        in = new DataInputStream(s.getInputStream());
        out = new DataOutputStream(s.getOutputStream());
        send(1, new Out().utf(name).utf(password).utf("1").bytes());
        // The login counts as done once command 3 arrives; that reply's payload is not read.
        next(3);
    }

    /** The program logs in as nongdan and enters the farm; "banbe.." are friends. */
    static void hub(String... others) throws Exception {
        start();
        me = server.addAccount("nongdan", "matkhau");
        for (String name : others) {
            Account a = server.addAccount(name, "x");
            // Only names starting with banbe become friends of me; the others stay strangers.
            if (name.startsWith("banbe")) {
                SocialPart.befriend(me, a);
            }
        }
        logIn("nongdan", "matkhau");
        enterFarm();
    }

    void send(int command, byte[] payload) throws IOException {
        out.writeByte(command);
        out.writeInt(payload.length);
        out.write(payload);
    }

    /**
     * Frames of other commands are read fully and thrown away, so a later call can no longer get a
     * reply skipped here.
     */
    DataInputStream next(int c) throws IOException {
        while (true) {
            int command = in.readByte();
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            if (command == c) {
                return new DataInputStream(new ByteArrayInputStream(payload));
            }
        }
    }

    void chat(String text) throws IOException {
        send(5, new Out().i(me.id).utf(text).bytes());
    }

    /** 99 [2, 93, id]: asks to be friends. */
    void ask() throws IOException {
        send(99, new Out().b(2).b(93).i(me.id).bytes());
    }

    static void menu(String row) throws InterruptedException {
        key(LEFT_SOFT);
        choose(row);
    }

    /**
     * tab is the inbox tab and i the message index within it.
     */
    static String body(int tab, int i) {
        return ((InboxMessage) InboxScreen.getInstance().tabItems[tab].elementAt(i)).body;
    }

    /** Waits until the inbox tab holds n messages. */
    static void tab(final int tab, final int n) throws InterruptedException {
        waitFor("tab " + tab + " of " + n, new Condition() {
            public boolean holds() {
                return InboxScreen.getInstance().tabItems[tab].size() == n;
            }
        });
    }

    /**
     * Reads Dialog's private fields vector by reflection and returns its i-th text field.
     */
    static TextField field(Dialog dialog, int i) throws Exception {
        java.lang.reflect.Field f = Dialog.class.getDeclaredField("fields");
        f.setAccessible(true);
        return (TextField) ((Vector) f.get(dialog)).elementAt(i);
    }
}
