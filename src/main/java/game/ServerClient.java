/*
 * Singleton that builds request packets and sends them over the connection from ConnectionManager,
 * plus static helpers to connect, check the link and start a LoginTask on its own thread. connect
 * installs the PacketReceiver as handler before opening the link to host and port, so incoming
 * data has a receiver from the start. In most senders a write error is caught and the packet is
 * sent anyway. clears nulls the host and zeroes port and version; cinitclone puts the defaults
 * back.
 */
package game;

import java.io.IOException;

public final class ServerClient
{
  private Connection connection;
  private static ServerClient instance = null;

  public static byte version = 0;
  public static String host = "203.0.113.10";
  public static int port = 19124;
  public static Action onConnected;
  private static byte reserved = 0;

  public ServerClient()
  {
    this.connection = ConnectionManager.getConnection();
  }

  public static ServerClient getInstance() {
    if (instance == null)
      instance = new ServerClient();
    return instance;
  }

  public static boolean isConnected() {
    return ConnectionManager.getConnection().isConnected();
  }

  public static void connect() {
    ConnectionManager.getConnection().setHandler(PacketReceiver.getInstance());
    ConnectionManager.getConnection().connect(host, port);
  }

  public static void sendSms(String text, String url, Action onSuccess, Action onFail) {
    // LoginTask runs on a new thread, so the caller is not blocked; onSuccess and onFail are
    // handed to it.
    new Thread(new LoginTask(url, text, onSuccess, onFail)).start();
  }

  public final void sendClientInfo(String username, String password) {
    Packet pkt = new Packet(-36);
    try {
      // Client info: a 0 byte, the static version byte, the username, then one string joining the
      // password and five MIDP system properties. A property the device does not define appears as
      // the text "null".
      pkt.getStream().writeByte(0);
      pkt.getStream().writeByte(version);
      pkt.getStream().writeUTF(username);
      // password followed by the device properties, separated by ';'
      pkt.getStream().writeUTF(password + ";" + System.getProperty("microedition.platform") + ";" + System.getProperty("microedition.configuration") + ";" + System.getProperty("microedition.profiles") + ";" + System.getProperty("microedition.hostname") + ";" + System.getProperty("microedition.encoding"));
    } catch (IOException ioe) {}
    this.connection.send(pkt);
  }

  /**
   * The version parameter hides the static version byte, so the string argument is what gets
   * written.
   */
  public final void login(String username, String password, String version) {
    Packet pkt = new Packet(1);
    try {
      pkt.getStream().writeUTF(username);
      pkt.getStream().writeUTF(password);
      pkt.getStream().writeUTF(version);

      // Send and release sit inside the try, so an IOException while writing sends nothing.
      this.connection.send(pkt);
      pkt.release();
      return;
    } catch (IOException ex) {
    }
  }

  public final void sendAction(int action) {
    Packet packet = new Packet(61);
    try {
      // writeByte keeps only the low 8 bits, e.g. action 300 goes out as 44.
      packet.getStream().writeByte(action);
    } catch (Exception e) {
    }
    this.connection.send(packet);
    packet.release();
  }

  public final void register(String username, String password) {
    Packet packet = new Packet(35);
    try {
      packet.getStream().writeUTF(username);
      packet.getStream().writeUTF(password);
    }
    catch (IOException e) {
    }
    this.connection.send(packet);
    packet.release();
  }

  public final void sendTarget(int targetId) {
    Packet packet = new Packet(38);
    try {
      // writeShort keeps only the low 16 bits, e.g. 70000 goes out as 4464.
      packet.getStream().writeShort(targetId);
    }
    catch (IOException e) {
    }
    this.connection.send(packet);
    packet.release();
  }

  public final void sendMessage(int type, String text) {
    Packet packet = new Packet(5);
    try {
      // The type goes out as a 4-byte int ahead of the text.
      packet.getStream().writeInt(type);
      packet.getStream().writeUTF(text);
    }
    catch (IOException e) {
    }
    this.connection.send(packet);
    packet.release();
  }

  public final void sendRefresh() {
    Packet packet = new Packet(39);

    // Refresh carries no body, only its type code.
    this.connection.send(packet);
    packet.release();
  }

  public final void sendItem(short itemId) {
    Packet packet = new Packet(43);
    try {
      packet.getStream().writeShort(itemId);
    }
    catch (IOException e) {
    }
    this.connection.send(packet);
  }

  public final void requestShopList() {
    Packet packet = new Packet(44);

    this.connection.send(packet);
  }

  public final void sendTrade(String key, String value) {
    Packet packet = new Packet(57);
    try {
      packet.getStream().writeUTF(key);
      packet.getStream().writeUTF(value);
    } catch (Exception e) {
    }
    this.connection.send(packet);
  }

  public final void sendSlot(int slot) {
    Packet packet = new Packet(72);
    try {
      packet.getStream().writeByte(slot);
    }
    catch (Exception e) {
    }
    this.connection.send(packet);
  }

  public final void sendChannel(RecordStorage slot, String key, String value) {
    Packet packet = new Packet(71);
    try {
      // Only the slot field of the RecordStorage is sent.
      packet.getStream().writeByte(slot.slot);
      packet.getStream().writeUTF(key);

      // When value is null only slot and key are written, giving a shorter packet.
      if (value != null)
        packet.getStream().writeUTF(value);
    }
    catch (Exception e) {
    }
    this.connection.send(packet);
  }

  public final void sendStatus(int status) {
    Packet packet = new Packet(73);
    try {
      packet.getStream().writeByte(status);
    } catch (Exception e) {
    }
    this.connection.send(packet);
  }

  public static void clears()
  {
    port = 0;
    host = null;
    reserved = 0;
    version = 0;
    instance = null;
    onConnected = null;
  }

  static {
    Static.regClass(24);
    cinitclone();
  }

  public static void cinitclone()
  {
    port = 19124;
    host = "203.0.113.10";
    reserved = 0;
    version = 0;
  }
}
