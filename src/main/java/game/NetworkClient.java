/*
 * A single shared client that sends requests to the game server. Each request method makes a
 * Packet with a fixed command id, writes its fields with the writer, and hands the packet to the
 * connection it stored when it was built. The static port, address and version are set by
 * cinitclone and cleared by clears, and connect and sendClientInfo read them when they are called.
 * Most methods catch write errors and still send whatever was written.
 */
package game;

import java.io.IOException;

// Class for connection to server
public final class NetworkClient {
	/**
	 * Read by connect when it is called, so a change made before connect takes effect.
	 */
	public static int port;
	public static String address;
	private static byte mode;
	public static byte version;
	/**
	 * Read once when the instance is built; after clears, the next getInstance takes whatever
	 * ConnectionManager then returns.
	 */
	private Connection sender = ConnectionManager.getConnection();
	private static NetworkClient instance;
	public static Action onConnected;

	static {
		Static.regClass(24);
		cinitclone();
	}

	public static NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}
		return instance;
	}

	public static boolean isConnected() {
		return ConnectionManager.getConnection().isConnected();
	}

	public static void connect() {
		// Installs the handler before connecting, so PacketReceiver is already in place when the
		// connection opens.
		ConnectionManager.getConnection().setHandler(PacketReceiver.getInstance());
		ConnectionManager.getConnection().connect(address, port);
	}

	public static void sendSms(String text, String url, Action successCallback, Action errorCallback) {
		// LoginTask runs on its own thread, so this returns at once; note it takes url before text.
		new Thread(new LoginTask(url, text, successCallback, errorCallback)).start();
	}

	public final void sendClientInfo(String nextServerList, String optionIdWfl) {
		Packet byteArrayOutputStream = new Packet(-36);
		try {
			byteArrayOutputStream.writer().writeByte(0);
			byteArrayOutputStream.writer().writeByte(version);
			byteArrayOutputStream.writer().writeUTF(nextServerList);
			// Joins six fields with ';'. A platform property that is missing adds the text "null"
			// in its place.
			byteArrayOutputStream.writer().writeUTF(optionIdWfl + ";"
					+ System.getProperty("microedition.platform") + ";"
					+ System.getProperty("microedition.configuration") + ";"
					+ System.getProperty("microedition.profiles") + ";"
					+ System.getProperty("microedition.hostname") + ";"
					+ System.getProperty("microedition.encoding"));
		} catch (IOException ex) {
		}
		// Runs outside the try, so the packet is sent even if a write failed partway.
		this.sender.send(byteArrayOutputStream);
	}

	public final void login(String name, String password, String clientVersion) {
		Packet byteArrayOutputStream = new Packet(1);
		try {
			byteArrayOutputStream.writer().writeUTF(name);
			byteArrayOutputStream.writer().writeUTF(password);
			byteArrayOutputStream.writer().writeUTF(clientVersion);
			// Here the send is inside the try, so a write error skips sending the login.
			this.sender.send(byteArrayOutputStream);
			byteArrayOutputStream.close();
		} catch (IOException ex) {
		}
	}

	public final void sendOption(int id) {
		Packet byteArrayOutputStream = new Packet(61);
		try {
			// writeByte keeps only the low 8 bits; 300 goes out as 44.
			byteArrayOutputStream.writer().writeByte(id);
		} catch (Exception ex) {
		}
		this.sender.send(byteArrayOutputStream);
		(byteArrayOutputStream).close();
	}

	public final void register(String name, String password) {
		Packet byteArrayOutputStream = new Packet(35);
		try {
			byteArrayOutputStream.writer().writeUTF(name);
			byteArrayOutputStream.writer().writeUTF(password);
		} catch (IOException ex) {
		}
		this.sender.send(byteArrayOutputStream);
		(byteArrayOutputStream).close();
	}

	public final void requestAvatarImage(int id) {
		Packet byteArrayOutputStream = new Packet(38);
		try {
			// writeShort keeps only the low 16 bits of the id.
			byteArrayOutputStream.writer().writeShort(id);
		} catch (IOException ex) {
		}
		this.sender.send(byteArrayOutputStream);
		(byteArrayOutputStream).close();
	}

	public final void sendChatMessage(int id, String text) {
		Packet byteArrayOutputStream = new Packet(5);
		try {
			// The int id is written before the UTF text; the receiver reads them in that order.
			byteArrayOutputStream.writer().writeInt(id);
			byteArrayOutputStream.writer().writeUTF(text);
		} catch (IOException ex) {
		}
		this.sender.send(byteArrayOutputStream);
		(byteArrayOutputStream).close();
	}

	public final void requestAvatarList() {
		Packet byteArrayOutputStream = new Packet(39);
		this.sender.send(byteArrayOutputStream);
		(byteArrayOutputStream).close();
	}

	public final void buyAvatar(short id) {
		Packet byteArrayOutputStream = new Packet(43);
		try {
			byteArrayOutputStream.writer().writeShort(id);
		} catch (IOException ex) {
		}
		this.sender.send(byteArrayOutputStream);
	}

	public final void requestShopList() {
		Packet byteArrayOutputStream = new Packet(44);
		this.sender.send(byteArrayOutputStream);
	}

	public final void joinLobby(String userEscaped, String safeMac) {
		Packet byteArrayOutputStream = new Packet(57);
		try {
			byteArrayOutputStream.writer().writeUTF(userEscaped);
			byteArrayOutputStream.writer().writeUTF(safeMac);
		} catch (Exception ex) {
		}
		this.sender.send(byteArrayOutputStream);
	}

	public final void selectLobby(int id) {
		Packet byteArrayOutputStream = new Packet(72);
		try {
			byteArrayOutputStream.writer().writeByte(id);
		} catch (Exception ex) {
		}
		this.sender.send(byteArrayOutputStream);
	}

	public final void createCharacter(RecordStorage kind, String name, String base64Data) {
		Packet byteArrayOutputStream = new Packet(71);
		try {
			byteArrayOutputStream.writer().writeByte(kind.slot);
			byteArrayOutputStream.writer().writeUTF(name);
			// Written only when it is non-null, so the packet carries one field fewer without it.
			if (base64Data != null)
				byteArrayOutputStream.writer().writeUTF(base64Data);
		} catch (Exception ex) {
		}
		this.sender.send(byteArrayOutputStream);
	}

	public final void requestCharacterInfo(int id) {
		Packet byteArrayOutputStream = new Packet(73);
		try {
			byteArrayOutputStream.writer().writeByte(id);
		} catch (Exception ex) {
		}
		this.sender.send(byteArrayOutputStream);
	}

	/**
	 * Default settings, applied from the static initializer.
	 */
	public static void cinitclone() {
		port = 19124;
		address = "203.0.113.10";
		mode = (byte) 0;
		version = (byte) 0;
	}

	/**
	 * Also drops the instance and onConnected, so the next getInstance builds a new client.
	 */
	public static void clears() {
		port = 0;
		address = null;
		mode = (byte) 0;
		version = (byte) 0;
		instance = null;
		onConnected = null;
	}
}
