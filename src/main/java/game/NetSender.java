/*
 * Singleton that writes small packets to the shared connection: type 91 carries a heartbeat or a
 * position, type 94 carries toggle, select, data and command messages, each led by sub-code bytes.
 * The static senders go through the instance field, so before getInstance has run they throw
 * inside their try and send nothing; clears drops the instance. Write errors are caught and
 * dropped.
 */
package game;

public final class NetSender
{
  private Connection connection;
  private static NetSender instance = null;

  private NetSender()
  {
    this.connection = ConnectionManager.getConnection();
  }

  public static NetSender getInstance() {
    if (instance == null)
      instance = new NetSender();
    return instance;
  }

  public final void sendHeartbeat() {
    byte b = 2;
    Packet packet = new Packet(91);
    try {
      packet.getStream().writeByte(b);
    }
    catch (Exception e) {
    }
    instance.connection.send(packet);
    packet.release();
  }

  public static void sendPosition(int column, int row)
  {
    try {
      Packet packet = new Packet(91);
      // Row is written before column, the reverse of the parameter order.
      packet.getStream().writeByte(1);
      packet.getStream().writeInt(row);
      packet.getStream().writeInt(column);
      instance.connection.send(packet);
      packet.release();
    }
    catch (Exception e) {
    }
  }

  public static void sendToggle(byte id) {
    try {
      Packet packet = new Packet(94);
      // Toggle and select differ only in the final byte, 1 or 2.
      packet.getStream().writeByte(2);
      packet.getStream().writeByte(id);
      packet.getStream().writeByte(1);
      instance.connection.send(packet);
      packet.release();
    }
    catch (Exception e) {
    }
  }

  public static void sendSelect(byte id) {
    try {
      Packet packet = new Packet(94);
      packet.getStream().writeByte(2);
      packet.getStream().writeByte(id);
      packet.getStream().writeByte(2);
      instance.connection.send(packet);
      packet.release();
    }
    catch (Exception e) {
    }
  }

  public static void sendData(int slot, int offset, byte[] data) {
    try {
      Packet packet = new Packet(94);
      packet.getStream().writeByte(4);
      packet.getStream().writeByte(slot);
      // Data body: slot, then 1, the offset, the length and the bytes; an empty array sends length
      // 0 and no bytes.
      packet.getStream().writeByte(1);
      packet.getStream().writeInt(offset);
      packet.getStream().writeInt(data.length);
      packet.getStream().write(data);
      instance.connection.send(packet);
      packet.release();
    }
    catch (Exception e) {
    }
  }

  public static void sendCommand(int slot, int value) {
    try {
      Packet packet = new Packet(94);
      packet.getStream().writeByte(4);
      packet.getStream().writeByte(slot);
      // The command variant puts 2 after the slot and carries one int.
      packet.getStream().writeByte(2);
      packet.getStream().writeInt(value);
      instance.connection.send(packet);
      packet.release();
    }
    catch (Exception e) {
    }
  }

  public static void clears() {
    instance = null;
  }

  static {
    Static.regClass(21);
    cinitclone();
  }

  public static void cinitclone()
  {
  }
}
