package game;

import static game.ProgramHarness.*;

import java.io.DataInputStream;

import server.StandInServer;

/** Steps the shop and storage tests share: a farmer in the hub, what reached the stand-in. */
final class ShopSteps {
    private ShopSteps() {
    }

    /** A new account logged in and in the farm hub. */
    static StandInServer.Account farmer(StandInServer server, String name) throws Exception {
        // Every farmer gets the same password, which logIn then uses.
        StandInServer.Account a = server.addAccount(name, "matkhau");
        logIn(name, "matkhau");
        enterFarmList();
        return a;
    }

    /** The purchases (99 [3, 94, id, quantity]) received so far, as "id x quantity" joined. */
    static String purchases(StandInServer server) throws Exception {
        StringBuilder found = new StringBuilder();
        for (StandInServer.Frame f : server.received(99)) {
            DataInputStream in = f.reader();
            // A purchase frame is 10 bytes: the bytes 3 and 94, then two ints. The reads run in
            // order, so a failed check skips the ints.
            if (f.payload.length == 10 && in.readByte() == 3 && in.readByte() == 94) {
                found.append(' ').append(in.readInt()).append('x').append(in.readInt());
            }
        }
        // The result is empty when no purchase came. The leading space of the first entry is
        // trimmed.
        return found.toString().trim();
    }

    /** Waits for the dialog with this text and closes it with its "Đóng". */
    static void closeDialog(String text) throws Exception {
        waitForDialog(text);
        key(RIGHT_SOFT);
    }
}
