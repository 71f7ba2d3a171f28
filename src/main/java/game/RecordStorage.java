/*
 * Saves small values in MIDP record stores, one store per name, with each value kept in the
 * store's first record. Readers go through readBytes and writers go through writeBytes. The
 * string, image and int helpers wrap those two with UTF-8 text, image decoding or a four-byte int.
 * Most storage failures come back as null, zero or silence.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStorage {

    public byte kind;
    public byte slot;
    public String key;
    public String value;
    public String label;

    /**
     * Record ids start at 1, so this reads the first record. A missing store or any other error
     * gives null.
     */
    public static byte[] readBytes(String recordStoreName) {
        try {
            RecordStore rs = RecordStore.openRecordStore(recordStoreName, false);
            byte[] data = rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Record 1 is replaced when the store already has records and added otherwise, so each name
     * holds one value.
     */
    public static void writeBytes(String name, byte[] data) throws RecordStoreException {
        RecordStore rs = RecordStore.openRecordStore(name, true);
        if (rs.getNumRecords() > 0) {
            rs.setRecord(1, data, 0, data.length);
        } else {
            rs.addRecord(data, 0, data.length);
        }
        rs.closeRecordStore();
    }

    /**
     * Encoding and storage errors are swallowed here.
     */
    public static void writeString(String name, String value) {
        try {
            writeBytes(name, value.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    public static String readString(String name) {
        byte[] data = readBytes(name);
        if (data == null) {
            return null;
        }

        try {
            return new String(data, "UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default encoding if UTF-8 is not supported.
            return new String(data);
        }
    }

    public static void saveBytes(String name, byte[] data) throws RecordStoreException {
        writeBytes(name.trim(), data);
    }

    /**
     * A missing record leaves data null, so reading data.length throws, the catch takes it, and
     * the method returns null.
     */
    public static Image loadImage(String name) {
        Image img = null;
        try {
            byte[] data = readBytes(name);
            img = Image.createImage(data, 0, data.length);
        } catch (Exception e) {
        }

        return img;
    }

    public static void writeInt2(String name, int val) throws IOException, RecordStoreException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(val);
        writeBytes(name, baos.toByteArray());
        dos.close();
    }

    /**
     * Returns 0 when nothing is stored. An int written by writeInt2 as four bytes, such as 7,
     * reads back as 7.
     */
    public static int readInt2(String name) throws IOException {
        byte[] data = readBytes(name);
        int val = 0;
        if (data != null) {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
            val = dis.readInt();
            dis.close();
        }

        return val;
    }

    public static void deleteAllStores() {
        String[] storeNames = RecordStore.listRecordStores();
        // The guard covers listRecordStores returning null when there are no stores. A store that
        // can't be deleted is skipped and the rest are still tried.
        for (int j = 0; storeNames != null && j < storeNames.length; j++) {
            try {
                RecordStore.deleteRecordStore(storeNames[j]);
            } catch (RecordStoreException e) {
            }
        }
    }

    /**
     * This constructor starts slot at -1, while the no-argument one leaves it at 0.
     */
    public RecordStorage(byte kind) {
        super();
        this.slot = -1;
        this.kind = kind;
    }

    public RecordStorage() {
    }
}
