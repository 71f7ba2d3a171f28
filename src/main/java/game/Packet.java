package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One frame of the game protocol: a command byte and a payload. An outgoing packet is filled
 * through writer(); an incoming one is read through reader(), whose available() counts the bytes
 * still unread.
 */
public final class Packet {
    public int command;
    private ByteArrayOutputStream buffer;
    private DataOutputStream out;
    private DataInputStream in;

    /** An outgoing packet with an empty payload. */
    public Packet(int command) {
        // An outgoing packet has no input stream, so reader() returns null.
        this.command = command;
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.buffer);
    }

    /** An incoming packet over the payload read from the connection. */
    public Packet(int command, byte[] payload) {
        // An incoming packet has no buffer, so writer() returns null and getData() is empty.
        this.command = command;
        this.in = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public final DataOutputStream writer() {
        return this.out;
    }

    public final DataInputStream reader() {
        return this.in;
    }

    /** The payload written so far (an empty array once closed). */
    public final byte[] getData() {
        // Also true of an incoming packet, which never had a buffer.
        if (this.buffer == null) {
            return new byte[0];
        }
        // toByteArray returns a copy, so later writes do not change an array already returned.
        return this.buffer.toByteArray();
    }

    /** ServerClient's and NetSender's name for writer(). */
    public final DataOutputStream getStream() {
        return writer();
    }

    /** ServerClient's and NetSender's name for close(). */
    public final void release() {
        close();
    }

    /** Frees the streams; errors while closing are ignored. */
    public final void close() {
        // If closing the output throws, the input is not closed, but all three fields are still
        // nulled below.
        try {
            if (this.out != null) {
                this.out.close();
            }
            if (this.in != null) {
                this.in.close();
            }
        } catch (IOException e) {
        }
        // After close, writer() and reader() return null and getData() an empty array; a second
        // close does nothing.
        this.out = null;
        this.in = null;
        this.buffer = null;
    }
}
