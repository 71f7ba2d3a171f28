package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The TCP connection to the game server. Frames go both ways as a command byte, an int length and
 * the payload (big-endian). connect() returns at once; a thread opens the socket, tells the
 * handler, then reads frames until the socket closes. The connection can be opened again after a
 * drop or close().
 *
 * The application property (or system property) Server-Host / Server-Port, when set, replaces the
 * host and port the callers name.
 */
public final class Connection {
    /** The largest payload accepted from the server. */
    private static final int MAX_LENGTH = 1024 * 1024;

    private PacketHandler handler;
    /** The link of the latest connect(); null when closed. */
    private volatile Link link;

    Connection() {
    }

    public final void setHandler(PacketHandler handler) {
        this.handler = handler;
    }

    public final void connect(String host, int port) {
        // The address settings win over the caller's host and port; an unparsable port, or one
        // outside 1..65535, is ignored.
        String settingHost = setting("Server-Host");
        if (settingHost != null) {
            host = settingHost;
        }
        int settingPort = settingPort("Server-Port");
        if (settingPort > 0) {
            port = settingPort;
        }
        Link next = new Link("socket://" + host + ":" + port);
        Link old;
        // Swapped under the lock: the old link's thread then finds itself not current, so it
        // neither reports a drop nor clears the new link.
        synchronized (this) {
            old = this.link;
            this.link = next;
        }
        if (old != null) {
            old.shut();
        }
        new Thread(next).start();
    }

    public final boolean isConnected() {
        Link current = this.link;
        // out is set only once the socket has opened and is cleared by shut or a failed write, so
        // a link still opening counts as not connected.
        return current != null && current.out != null;
    }

    /**
     * Writes the packet at once. A packet sent while no connection is open is dropped; a failed
     * write closes the connection, which the reading thread then reports as a drop.
     */
    public final void send(Packet packet) {
        Link current = this.link;
        if (current == null) {
            return;
        }
        // A link still opening has no out yet; write then drops the packet.
        current.write(packet.command, packet.getData());
    }

    /** Closes on purpose: the handler is not told. */
    public final void close() {
        Link old;
        synchronized (this) {
            old = this.link;
            this.link = null;
        }
        if (old != null) {
            old.shut();
        }
    }

    private boolean isCurrent(Link l) {
        // Compared by identity; a replaced or closed link never becomes current again, because
        // each connect builds a new Link.
        return this.link == l;
    }

    /** The address setting of the given name, or null when it is not set. */
    static String setting(String name) {
        String value = null;
        // Any RuntimeException while asking the MIDlet falls back to the system property.
        try {
            GameCanvas canvas = GameCanvas.getInstance();
            if (canvas != null && canvas.midlet != null) {
                value = canvas.midlet.getAppProperty(name);
            }
        } catch (RuntimeException e) {
        }
        if (value == null) {
            value = System.getProperty(name);
        }
        // A blank value counts as not set.
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        return value.trim();
    }

    /** The port setting of the given name, or -1 when it is not set or not a port. */
    static int settingPort(String name) {
        String value = setting(name);
        if (value == null) {
            return -1;
        }
        try {
            int port = Integer.parseInt(value);
            // "8080" gives 8080; "0", "70000" and "abc" all give -1.
            return port > 0 && port <= 65535 ? port : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Points an http address at the address setting: with Server-Host set, the path of url is
     * asked of that host, on the port Server-Http (or else Server-Port).
     */
    static String pointUrl(String url) {
        String host = setting("Server-Host");
        if (host == null) {
            return url;
        }
        int port = settingPort("Server-Http");
        if (port < 0) {
            port = settingPort("Server-Port");
        }
        int start = url.indexOf("://");
        // The slash search starts after "://", so the scheme's own slashes are skipped; with no
        // scheme it starts at 0.
        int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
        String path = slash < 0 ? "/" : url.substring(slash);
        return "http://" + host + (port > 0 ? ":" + port : "") + path;
    }

    /** One opened socket and the thread reading it. */
    private final class Link implements Runnable {
        private final String url;
        private StreamConnection socket;
        private DataInputStream in;
        volatile DataOutputStream out;
        private boolean shut;

        Link(String url) {
            this.url = url;
        }

        public void run() {
            try {
                // Opened on this thread; connect() never waits for it.
                StreamConnection opened = (StreamConnection) Connector.open(this.url);
                // Streams are set under the link's lock, the same one write and shut take; a shut
                // that came during the open is found here and handled as a failed connect, which
                // closes the new socket.
                synchronized (this) {
                    this.socket = opened;
                    this.in = opened.openDataInputStream();
                    this.out = opened.openDataOutputStream();
                    if (this.shut) {
                        throw new IOException("closed");
                    }
                }
            } catch (Exception e) {
                // Only the current link reports; one already replaced or closed fails silently.
                boolean report = isCurrent(this);
                shut();
                if (report) {
                    synchronized (Connection.this) {
                        // Checked again under the lock: a connect() in between may have put in a
                        // newer link that must stay.
                        if (isCurrent(this)) {
                            Connection.this.link = null;
                        }
                    }
                    if (handler != null) {
                        handler.connectFailed();
                    }
                }
                return;
            }
            // A link replaced while it was opening does not report connected.
            if (handler != null && isCurrent(this)) {
                try {
                    handler.connected();
                } catch (RuntimeException e) {
                    // the reading goes on; one failed callback does not end the connection
                }
            }
            try {
                while (true) {
                    byte command = this.in.readByte();
                    int length = this.in.readInt();
                    // The length is checked before allocating: never negative, at most MAX_LENGTH
                    // (1 MiB).
                    if (length < 0 || length > MAX_LENGTH) {
                        throw new IOException("bad length " + length);
                    }
                    byte[] payload = new byte[length];
                    this.in.readFully(payload);
                    // A frame read after the link was replaced is dropped and the thread ends.
                    if (!isCurrent(this)) {
                        break;
                    }
                    if (handler != null) {
                        handler.handlePacket(new Packet(command, payload));
                    }
                }
            } catch (IOException e) {
            }
            // Only a link still current clears itself and reports connectionLost; close() has
            // already cleared it, so a deliberate close stays silent.
            boolean dropped = false;
            synchronized (Connection.this) {
                if (isCurrent(this)) {
                    Connection.this.link = null;
                    dropped = true;
                }
            }
            shut();
            if (dropped && handler != null) {
                handler.connectionLost();
            }
        }

        /**
         * Synchronized with the open in run and with shut, so frames sent from different threads
         * never interleave.
         */
        synchronized void write(int command, byte[] data) {
            if (this.out == null) {
                return;
            }
            try {
                this.out.writeByte(command);
                this.out.writeInt(data.length);
                this.out.write(data);
                this.out.flush();
            } catch (IOException e) {
                // Clearing out makes isConnected false; closing the socket makes the reader's next
                // read fail, and that thread reports the drop.
                this.out = null;
                shutSocket();
            }
        }

        /** Closes the socket; the reading thread then ends. */
        void shut() {
            synchronized (this) {
                // The flag lets a run() still opening give up once its streams are set.
                this.shut = true;
                this.out = null;
            }
            shutSocket();
        }

        private void shutSocket() {
            try {
                if (this.in != null) {
                    this.in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
