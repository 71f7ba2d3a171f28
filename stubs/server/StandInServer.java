/*
 * A stand-in for the game's server, for tests and local runs only: it is not the real server.
 * It listens on 127.0.0.1, speaks the client's frame (byte command, int length, payload, all
 * big-endian), keeps accounts, farms, items and friends in memory and answers each
 * request from what it received and what it holds. It also serves "host:port" over HTTP for the
 * client's address fetch. It stops by itself after a time with no client (idle time-out).
 *
 * Run: javac -d target/stubs stubs/server/*.java && java -cp target/stubs server.StandInServer [port] [--account name:password ...]
 *      (default port 19123; HTTP on port + 1)
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    /** One account: what the client logs in with and what the server keeps for it. */
    public static final class Account {
        public final int id;
        public final String name;
        public String password;
        public int level = 1;
        public int wins;
        public int losses;
        public long money = 1000;
        public int avatarId;

        Account(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    /** One area of the game (farm, shop, friends, ...): answers the commands it knows. */
    public interface Part {
        /** Answers the frame and returns true, or returns false when the command is not its own. */
        boolean handle(StandInServer server, Client client, Frame frame) throws IOException;
    }

    /** A frame the server received, kept so a test can see what reached it. */
    public static final class Frame {
        public final int command;
        public final byte[] payload;

        Frame(int command, byte[] payload) {
            this.command = command;
            this.payload = payload;
        }

        public DataInputStream reader() {
            return new DataInputStream(new java.io.ByteArrayInputStream(this.payload));
        }
    }

    /** A connected client. */
    public final class Client implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        public Account account;
        /** Whose farm the client shows (its own or a visited one). */
        public Account viewing;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(this.socket.getInputStream());
                while (true) {
                    int command = in.readByte();
                    int length = in.readInt();
                    if (length < 0 || length > 1 << 20) {
                        break;
                    }
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    touch();
                    Frame frame = new Frame(command, payload);
                    synchronized (StandInServer.this) {
                        StandInServer.this.received.add(frame);
                        handle(this, frame);
                        StandInServer.this.notifyAll();
                    }
                }
            } catch (IOException closed) {
                // the client went away
            } finally {
                close();
            }
        }

        public void send(int command, byte[] payload) throws IOException {
            synchronized (this.out) {
                this.out.writeByte(command);
                this.out.writeInt(payload.length);
                this.out.write(payload);
                this.out.flush();
            }
        }

        /** Sends an ACK: [byte ok, UTF message]. */
        public void ack(int command, boolean ok, String message) throws IOException {
            send(command, new Out().b(ok ? 1 : 0).utf(message).bytes());
        }

        void close() {
            synchronized (StandInServer.this) {
                StandInServer.this.clients.remove(this);
            }
            try {
                this.socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Builds a payload. */
    public static final class Out {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream data = new DataOutputStream(this.bytes);

        public Out b(int v) throws IOException { this.data.writeByte(v); return this; }
        public Out bool(boolean v) throws IOException { this.data.writeBoolean(v); return this; }
        public Out s(int v) throws IOException { this.data.writeShort(v); return this; }
        public Out i(int v) throws IOException { this.data.writeInt(v); return this; }
        public Out l(long v) throws IOException { this.data.writeLong(v); return this; }
        public Out utf(String v) throws IOException { this.data.writeUTF(v); return this; }
        /** One row of a LIST: {int id, UTF name, int level, int value}. */
        public Out row(int id, String name, int level, int value) throws IOException {
            return i(id).utf(name).i(level).i(value);
        }
        public byte[] bytes() { return this.bytes.toByteArray(); }
    }

    private final ServerSocket game;
    private final ServerSocket http;
    private final long idleMillis;
    private volatile long lastActivity = System.currentTimeMillis();
    private volatile boolean stopped;
    /** The game port no longer takes connections; HTTP still answers (closeGamePort). */
    private volatile boolean gameClosed;
    /** Address fetches answered over HTTP. */
    public volatile int addressFetches;
    /** HTTP closes each request unanswered, as an address server that is down. */
    public volatile boolean httpDown;

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** The areas beside the login, each in a file of its own; the first that knows a command answers it. */
    final List<Part> parts = new ArrayList<Part>();
    final List<Client> clients = new ArrayList<Client>();
    final List<Frame> received = new ArrayList<Frame>();
    private int nextId = 1;

    private StandInServer(int port, long idleMillis) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        this.game = new ServerSocket(port, 50, loopback);
        this.http = new ServerSocket(port == 0 ? 0 : port + 1, 50, loopback);
        this.idleMillis = idleMillis;
        // parts: one line each
        this.parts.add(new LoginPart());
        this.parts.add(new ShopPart());
        this.parts.add(new FarmPart());
        this.parts.add(new RacePart());
        this.parts.add(new NoticePart());
        this.parts.add(new SocialPart());
    }

    /** Starts a server on the port (0: any free one) that stops after idleMillis with no client. */
    public static StandInServer start(int port, long idleMillis) throws IOException {
        final StandInServer server = new StandInServer(port, idleMillis);
        daemon(new Runnable() {
            public void run() {
                server.acceptGame();
            }
        });
        daemon(new Runnable() {
            public void run() {
                server.acceptHttp();
            }
        });
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = 19123;
        List<String> seeded = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--account") && i + 1 < args.length) {
                seeded.add(args[++i]);
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        StandInServer server = start(port, 30 * 60 * 1000L);
        for (String nameAndPassword : seeded) {
            int colon = nameAndPassword.indexOf(':');
            server.addAccount(nameAndPassword.substring(0, colon), nameAndPassword.substring(colon + 1));
        }
        System.out.println("stand-in server on 127.0.0.1:" + server.port() + ", address over HTTP on "
                + server.httpPort());
        while (!server.stopped) {
            Thread.sleep(1000);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return this.game.getLocalPort();
    }

    public int httpPort() {
        return this.http.getLocalPort();
    }

    void touch() {
        this.lastActivity = System.currentTimeMillis();
    }

    private void acceptGame() {
        try {
            this.game.setSoTimeout(1000);
            while (!this.stopped) {
                try {
                    Socket s = this.game.accept();
                    touch();
                    Client c = new Client(s);
                    synchronized (this) {
                        this.clients.add(c);
                    }
                    daemon(c);
                } catch (SocketTimeoutException idle) {
                    boolean none;
                    synchronized (this) {
                        none = this.clients.isEmpty();
                    }
                    if (none && System.currentTimeMillis() - this.lastActivity > this.idleMillis) {
                        stop();
                    }
                }
            }
        } catch (IOException e) {
            if (!this.gameClosed) {
                stop();
            }
        }
    }

    /** Answers every HTTP request with this server's own "host:port". */
    private void acceptHttp() {
        while (!this.stopped) {
            try {
                Socket s = this.http.accept();
                touch();
                InputStream in = s.getInputStream();
                int last = 0;
                int c;
                int ends = 0;
                while (ends < 2 && (c = in.read()) != -1) {
                    if (c == '\n') {
                        ends = last == '\r' || last == '\n' ? ends + 1 : 1;
                    } else if (c != '\r') {
                        ends = 0;
                    }
                    last = c;
                }
                if (this.httpDown) {
                    s.close();
                    continue;
                }
                this.addressFetches++;
                byte[] body = ("127.0.0.1:" + port()).getBytes("UTF-8");
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(body);
                out.flush();
                s.close();
            } catch (IOException e) {
                if (this.stopped) {
                    return;
                }
            }
        }
    }

    public void stop() {
        this.stopped = true;
        try {
            this.game.close();
            this.http.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        synchronized (this) {
            for (Client c : new ArrayList<Client>(this.clients)) {
                c.close();
            }
        }
    }

    /** Stops taking game connections, as a server whose game port went away; HTTP goes on. */
    public void closeGamePort() throws IOException {
        this.gameClosed = true;
        this.game.close();
    }

    /** Closes every client connection, as a server that drops its clients. */
    public synchronized void dropClients() {
        for (Client c : new ArrayList<Client>(this.clients)) {
            c.close();
        }
    }

    public synchronized Account addAccount(String name, String password) {
        Account a = new Account(this.nextId++, name, password);
        this.accounts.put(name, a);
        return a;
    }

    public synchronized Account account(String name) {
        return this.accounts.get(name);
    }

    /** The frames received with this command, oldest first. */
    public synchronized List<Frame> received(int command) {
        List<Frame> list = new ArrayList<Frame>();
        for (Frame f : this.received) {
            if (f.command == command) {
                list.add(f);
            }
        }
        return list;
    }

    /** Waits until a frame with this command has arrived, and returns the newest one. */
    public synchronized Frame await(int command, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            List<Frame> list = received(command);
            if (!list.isEmpty()) {
                return list.get(list.size() - 1);
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("the server received no command " + command);
            }
            wait(left);
        }
    }

    /** Answers one request. Runs with the server locked. */
    void handle(Client client, Frame frame) throws IOException {
        DataInputStream in = frame.reader();
        switch (frame.command) {
            case -36: // hello: [byte 0, byte version, UTF, UTF]
                client.send(-36, new Out().b(1).bytes());
                break;
            case 1: { // login: [UTF name, UTF password, UTF version]
                String name = in.readUTF().trim();
                String password = in.readUTF();
                Account a = this.accounts.get(name);
                if (a == null || !a.password.equals(password)) {
                    client.send(4, new Out().utf("Sai tên hoặc mật khẩu.").bytes());
                } else {
                    client.account = a;
                    client.send(3, new Out().i(a.id).i(a.level).i(a.wins).i(a.losses).l(a.money)
                            .i(a.avatarId).bytes());
                }
                break;
            }
            case 35: { // register: [UTF name, UTF password]
                String name = in.readUTF().trim();
                String password = in.readUTF();
                boolean free = !this.accounts.containsKey(name);
                Account a = free ? new Account(this.nextId++, name, password) : this.accounts.get(name);
                if (free) {
                    this.accounts.put(name, a);
                }
                client.send(35, new Out().utf(String.valueOf(a.id)).bool(free).utf(name).utf(password).bytes());
                break;
            }
            default:
                for (Part part : this.parts) {
                    if (part.handle(this, client, frame)) {
                        break;
                    }
                }
                break;
        }
    }

    /** The connected client logged in as this account, or null. */
    public synchronized Client clientOf(Account a) {
        for (Client c : this.clients) {
            if (c.account == a) {
                return c;
            }
        }
        return null;
    }

    /** Sends to the client logged in as the account; nothing when it is not connected. */
    public synchronized void sendTo(Account a, int command, byte[] payload) throws IOException {
        Client c = a == null ? null : clientOf(a);
        if (c != null) {
            c.send(command, payload);
        }
    }

    public synchronized Account accountById(int id) {
        for (Account a : this.accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }
}
