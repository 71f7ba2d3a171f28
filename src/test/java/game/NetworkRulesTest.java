/*
 * Tests the connection layer in two parts. The first uses a plain server socket to check the wire
 * frame: a command byte, a four-byte payload length, then the payload. It also checks that packets
 * sent without a connection are dropped, and that a negative or too-large length ends the
 * connection after the frames before it are delivered. The second part feeds packets straight to
 * the receiver while a proxy records each callback. That checks the answers to the handshake, list
 * decoding, the rejection of malformed packets, and that a list reply reaches the waiting listener
 * once.
 */
package game;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import server.StandInServer.Out;

/** The frame on the wire (a plain socket plays the server) and the decoding of packets. */
public class NetworkRulesTest {
    /**
     * The handler adds events here and next() takes them in the order they were added.
     */
    final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();

    String next() throws InterruptedException {
        // This returns null after five seconds without an event, which makes the assertEquals that
        // reads it fail.
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void framesAreCommandLengthPayloadAndABadLengthIsADrop() throws Exception {
        // A backlog of 1 on the loopback address takes one connection per round, and the
        // five-second timeout keeps accept from hanging.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        Connection c = new Connection();
        c.setHandler(new PacketHandler() {
            public void connectFailed() { events.add("connectFailed"); }
            public void connected() { events.add("connected"); }
            public void connectionLost() { events.add("connectionLost"); }
            public void handlePacket(Packet p) {
                try {
                    byte[] b = new byte[p.reader().available()];
                    p.reader().readFully(b);
                    events.add(p.command + ":" + Arrays.toString(b));
                } catch (IOException e) {
                    events.add("" + e);
                }
            }
        });
        c.send(new Packet(7)); // not connected: dropped, not kept
        // Each round uses one bad length: -1 is below zero, and the other is one past 1024 * 1024.
        int[] bad = {-1, 1024 * 1024 + 1};
        for (int i = 0; i < bad.length; i++) {
            c.connect("127.0.0.1", server.getLocalPort());
            Socket s = server.accept();
            assertEquals("connected", next());
            Packet p = new Packet(-36);
            p.writer().writeUTF("ab");
            p.writer().writeInt(-2);
            c.send(p);
            DataInputStream in = new DataInputStream(s.getInputStream());
            assertEquals(-36, in.readByte());
            // The length is 8: writeUTF of "ab" writes a two-byte length and two bytes, and
            // writeInt writes four more.
            assertEquals(8, in.readInt());
            assertEquals("ab", in.readUTF());
            assertEquals(-2, in.readInt());

            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            // These are two good frames: command 5 with length 3 and bytes 1, 2, -3, then command
            // -36 with an empty payload. The frame with the bad length follows them.
            out.write(new byte[] {5, 0, 0, 0, 3, 1, 2, -3, -36, 0, 0, 0, 0});
            out.writeByte(4);
            out.writeInt(bad[i]); // out of bounds: refused, the connection reports a drop
            out.write(new byte[] {9, 9});
            out.flush();
            assertEquals("5:[1, 2, -3]", next());
            assertEquals("-36:[]", next());
            assertEquals("connectionLost", next());
            assertFalse(c.isConnected());
            // Sending after the drop must raise no event; the final poll checks that nothing more
            // arrived.
            c.send(p);
            s.close();
        }
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
        server.close();
    }

    /**
     * Builds a packet from a command and the bytes written to the Out so far.
     */
    static Packet packet(int command, Out payload) {
        return new Packet(command, payload.bytes());
    }

    @Test
    public void theReceiverTakesOnlyHelloOneAsAcceptedDropsCutPacketsAndHandsListsOnce() throws Exception {
        final Vector<Object[]> calls = new Vector<Object[]>();
        PacketReceiver r = PacketReceiver.getInstance();
        // The proxy answers every SessionCallbacks method by recording its name and first
        // argument, so each test step can check which callback ran.
        r.callbacks = (SessionCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SessionCallbacks.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(new Object[] {method.getName(), args == null ? null : args[0]});
                        return null;
                    }
                });
        // Only a first byte of 1 leads to checkPendingActions; 0 and 2 both lead to onConnected.
        int[] hello = {1, 0, 2};
        String[] seen = {"checkPendingActions", "onConnected", "onConnected"};
        for (int i = 0; i < hello.length; i++) {
            r.handlePacket(packet(-36, new Out().b(hello[i])));
            assertEquals(seen[i], calls.remove(0)[0]);
        }

        // Two avatar records; the second must decode to id 2, name Vua and price 100000.
        Out avatars = new Out().s(1).utf("Nông dân").i(0).s(2).utf("Vua").i(100000);
        r.handlePacket(packet(39, avatars));
        // The recorded first argument of the call is the decoded list.
        Vector list = (Vector) calls.remove(0)[1];
        Avatar king = (Avatar) list.elementAt(1);
        assertEquals("2 Vua 100000", king.id + " " + king.name + " " + king.price);
        // Appending to the same Out adds a third record that stops after its name, so the whole
        // packet must be refused.
        r.handlePacket(packet(39, avatars.s(3).utf("Cao bồi"))); // the last record cut short
        r.handlePacket(packet(38, new Out().s(1).s(-5).i(0))); // a negative image length
        r.handlePacket(packet(45, new Out().b(3).utf("?"))); // an unknown kind
        // None of the three malformed packets produced a callback.
        assertEquals(0, calls.size());
        r.handlePacket(packet(72, new Out().b(-1).b(4))); // a leading -1: the code, no text
        assertArrayEquals(new Object[] {"onSmsRequest", (byte) 4}, calls.remove(0));

        // other commands go to the fallback; a list reply reaches the one waiting listener once
        r.fallback = new DefaultHandler();
        final Vector<Object> results = new Vector<Object>();
        DefaultHandler.pendingCallback = new ResultListener() {
            public void onResult(Object data) {
                results.add(data);
            }
        };
        Out shop = new Out().s(1).i(121).utf("Phân bón").i(2).i(50).b(2).l(0).l(0).i(20);
        r.handlePacket(packet(113, shop));
        // The same reply arrives twice, but the listener runs only for the first, so results holds
        // one list.
        r.handlePacket(packet(113, shop));
        assertEquals(1, results.size());
        ItemData item = (ItemData) ((Vector) results.get(0)).elementAt(0);
        // The shop record decodes to id 121, name Phân bón, level 2, price 50 and category 2; its
        // other fields are not checked here.
        assertEquals("121 Phân bón 2 50 2", item.id + " " + item.name + " " + item.level + " " + item.price
                + " " + item.category);
        assertEquals(0, calls.size());
    }
}
