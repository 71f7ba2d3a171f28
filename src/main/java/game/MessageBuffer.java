/*
 * A single shared store of chat messages with a 100-entry array of read flags.
 */
package game;

import java.util.Vector;

public final class MessageBuffer {
	private static MessageBuffer instance;
	public byte capacity;
	public byte count;
	public Vector messages;
	public boolean[] readFlags;
	public boolean dirty;

	static {
		Static.regClass(22);
		cinitclone();
	}

	private MessageBuffer() {
		this.capacity = (byte) 16;
		// Starts at 6 and goes up by one per addMessage, so it does not equal messages.size().
		this.count = (byte) 6;
		// 16 is only the Vector's starting capacity; messages can grow past it.
		this.messages = new Vector(this.capacity);
		resetReadFlags();
	}

	public static MessageBuffer getInstance() {
		if (instance == null)
			instance = new MessageBuffer();
		return instance;
	}

	public final void resetReadFlags() {
		this.readFlags = new boolean[100];

		for (int i = 0; i < 100; i++) {
			this.readFlags[i] = false;
		}
	}

	/**
	 * Returns null when the index is at or past the end.
	 */
	public final ChatMessage getMessage(int index) {
		if (this.messages.size() > index) {
			return (ChatMessage) this.messages.elementAt(index);
		}
		return null;
	}

	public final void addMessage(ChatMessage msg) {
		this.count = (byte) (this.count + 1);
		this.messages.addElement(msg);
	}

	public static void cinitclone() {
	}

	/**
	 * Drops the singleton, so the next getInstance builds a new, empty buffer.
	 */
	public static void clears() {
		instance = null;
	}
}
