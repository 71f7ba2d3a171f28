/*
 * Turns each incoming packet into typed values and one call on SessionCallbacks, chosen by
 * packet.command; connection events go straight to the same callbacks. Fields are read in sequence
 * from packet.reader(), so their order must match what the server writes. Any exception while
 * decoding is caught and dropped, so a short or malformed packet ends its handling before its
 * callback is reached. One instance is made on the first getInstance() and forgotten by clears().
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Decodes incoming packets by command and hands each one to callbacks. Commands not handled
 * here go to fallback if one is set.
 */
public final class PacketReceiver implements PacketHandler {
    private static PacketReceiver instance;
    /**
     * Receives packets whose command has no case here; while it is null such packets are dropped.
     */
    public PacketConsumer fallback;
    /**
     * Must be set before packets arrive: in handlePacket a null here ends in the caught exception,
     * and the packet is lost.
     */
    public SessionCallbacks callbacks;

    public static PacketReceiver getInstance() {
        if (instance == null) {
            instance = new PacketReceiver();
        }
        return instance;
    }

    /**
     * connectFailed, connected and connectionLost only forward to callbacks, so callbacks must be set
     * before they are called.
     */
    public final void connectFailed() {
        this.callbacks.fetchServerAddress();
    }

    public final void connected() {
        this.callbacks.onConnected();
    }

    public final void connectionLost() {
        this.callbacks.onConnectionLost();
    }

    public final void handlePacket(final Packet packet) {
        try {
            switch (packet.command) {
                // Command 3 carries user stats in a fixed order: id, level, wins, losses, money
                // read as a long, then avatarId.
                case 3: {
                    final UserInfo info = new UserInfo();
                    info.id = packet.reader().readInt();
                    info.level = packet.reader().readInt();
                    info.wins = packet.reader().readInt();
                    info.losses = packet.reader().readInt();
                    info.money = packet.reader().readLong();
                    info.avatarId = packet.reader().readInt();
                    this.callbacks.onGameInfo(info);
                    break;
                }
                case -36: {
                    // Only 1 means accepted; any other value is handled like a connect.
                    if (packet.reader().readByte() == 1) {
                        this.callbacks.checkPendingActions();
                    }
                    else {
                        this.callbacks.onConnected();
                    }
                    break;
                }
                case 72: {
                    final byte code = packet.reader().readByte();
                    String text;
                    // a leading -1 means the real code follows and no text is sent
                    if (code == -1) {
                        final byte nextCode = packet.reader().readByte();
                        // Only the code is passed here, with null text, so onSmsRequest must
                        // accept a null text.
                        this.callbacks.onSmsRequest(nextCode, null);
                    }
                    else {
                        text = packet.reader().readUTF();
                        this.callbacks.onSmsRequest(code, text);
                    }
                    break;
                }
                // Command 48 carries two strings, both passed to showDownloadDialog.
                case 48: {
                    final String first = packet.reader().readUTF();
                    final String second = packet.reader().readUTF();
                    this.callbacks.showDownloadDialog(first, second);
                    break;
                }
                // Command 73 carries a code byte and two strings for onSendSms.
                case 73: {
                    final byte code = packet.reader().readByte();
                    final String first = packet.reader().readUTF();
                    final String second = packet.reader().readUTF();
                    this.callbacks.onSendSms(code, first, second);
                    break;
                }
                case 46: {
                    final String text = packet.reader().readUTF();
                    this.callbacks.showInfo(text);
                    break;
                }
                // Command 45 starts with a subtype byte. Subtype 0 shows an error and files a
                // friend request, 1 shows info text and 2 opens a view dialog; any other subtype
                // is read and ignored.
                case 45: {
                    switch (packet.reader().readByte()) {
                        case 0: {
                            final String text = packet.reader().readUTF();
                            // The error text is shown before the id and name are read, so a packet
                            // cut short after the text still shows it.
                            this.callbacks.showError(text);
                            // a friend request: the asker's id and name follow; it waits in the inbox
                            InboxScreen.addRequest(packet.reader().readInt(), packet.reader().readUTF(), text);
                            break;
                        }
                        case 1: {
                            final String text = packet.reader().readUTF();
                            this.callbacks.showInfo(text);
                            break;
                        }
                        case 2: {
                            final String first = packet.reader().readUTF();
                            final String second = packet.reader().readUTF();
                            this.callbacks.showViewDialog(first, second);
                            break;
                        }
                    }
                    break;
                }
                // Command 10 reports a failed purchase with its text.
                case 10: {
                    final String text = packet.reader().readUTF();
                    this.callbacks.onBuyFailed(text);
                    break;
                }
                // Command 5 is a chat message: sender id, sender name, then content.
                case 5: {
                    final ChatMessage entry = new ChatMessage();
                    entry.senderId = packet.reader().readInt();
                    entry.senderName = packet.reader().readUTF();
                    entry.content = packet.reader().readUTF();
                    this.callbacks.onChatMessage(entry);
                    break;
                }
                case 4: {
                    final String text = packet.reader().readUTF();
                    this.callbacks.showMessage(text);
                    break;
                }
                // Command 35 carries a string, a boolean and two more strings, passed in that
                // order to onNickChecked.
                case 35: {
                    final String first = packet.reader().readUTF();
                    final boolean flag = packet.reader().readBoolean();
                    final String second = packet.reader().readUTF();
                    final String third = packet.reader().readUTF();
                    this.callbacks.onNickChecked(first, flag, second, third);
                    break;
                }
                // Command 76 has no body to read.
                case 76: {
                    this.callbacks.clearRecords();
                    break;
                }
                case 61: {
                    final byte code = packet.reader().readByte();
                    this.callbacks.onStateChanged(code);
                    break;
                }
                // Command 71 carries a code byte and a text for onGiftReceived.
                case 71: {
                    final byte code = packet.reader().readByte();
                    final String text = packet.reader().readUTF();
                    this.callbacks.onGiftReceived(code, text);
                    break;
                }
                // Command 39 is a list of avatars, read until the reader has no bytes left. Each
                // entry is a short id, a UTF name and an int price. An empty body yields an empty
                // vector.
                case 39: {
                    final Vector vector = new Vector();
                    while (packet.reader().available() > 0) {
                        final Avatar avatar = new Avatar();
                        avatar.id = packet.reader().readShort();
                        avatar.name = packet.reader().readUTF();
                        avatar.price = packet.reader().readInt();
                        vector.addElement(avatar);
                    }
                    this.callbacks.onItemsLoaded(vector);
                    break;
                }
                // Command 38 carries one avatar image: a short id, a short byte length, then that
                // many bytes decoded by Image.createImage.
                case 38: {
                    final Avatar avatar = new Avatar();
                    avatar.id = packet.reader().readShort();
                    // The length is read as a signed short. A value above 32767 comes out
                    // negative, so new byte[] throws and the caught exception drops the packet.
                    final int length = packet.reader().readShort();
                    final byte[] array = new byte[length];
                    packet.reader().read(array);
                    avatar.image = Image.createImage(array, 0, length);
                    this.callbacks.onAvatarImage(avatar);
                    break;
                }
                // The short read here is discarded; only the success call follows.
                case 43: {
                    packet.reader().readShort();
                    this.callbacks.onBuySuccess();
                    break;
                }
                // Command 44 is a shop list, read until the reader is empty. Each entry starts
                // with a type byte; type 1 adds a slot byte, then key, value and label follow as
                // strings.
                case 44: {
                    final Vector entries = new Vector();
                    while (packet.reader().available() > 0) {
                        final byte type = packet.reader().readByte();
                        final RecordStorage contact = new RecordStorage(type);
                        if (type == 1) {
                            contact.slot = packet.reader().readByte();
                        }
                        contact.key = packet.reader().readUTF();
                        contact.value = packet.reader().readUTF();
                        contact.label = packet.reader().readUTF();
                        entries.addElement(contact);
                    }
                    this.callbacks.onShopList(entries);
                    break;
                }
                // Unknown commands go to fallback, or are dropped when it is null.
                default: {
                    if (this.fallback != null) {
                        this.fallback.consume(packet);
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    public static void cinitclone() {
    }

    /**
     * Drops the singleton so the next getInstance() builds a fresh one; callbacks and fallback go
     * with it.
     */
    public static void clears() {
        instance = null;
    }

    static {
        // Registers the class with Static under its id, then runs the empty cinitclone hook.
        Static.regClass(0x1D);
        cinitclone();
    }
}
