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
        StandInServer.Account a = server.addAccount(name, "matkhau");
        logIn(name, "matkhau");
        enterFarmList();
        return a;
    }

    /** Waits until the stand-in has received n frames of this command; returns the n-th reader. */
    static DataInputStream frame(final StandInServer server, final int command, final int n) throws Exception {
        waitFor(n + " frames " + command, new Condition() {
            public boolean holds() {
                return server.received(command).size() >= n;
            }
        });
        return server.received(command).get(n - 1).reader();
    }

    /** The purchases (99 [3, 94, id, quantity]) received so far, as "id x quantity" joined. */
    static String purchases(StandInServer server) throws Exception {
        StringBuilder found = new StringBuilder();
        for (StandInServer.Frame f : server.received(99)) {
            DataInputStream in = f.reader();
            if (f.payload.length == 10 && in.readByte() == 3 && in.readByte() == 94) {
                found.append(' ').append(in.readInt()).append('x').append(in.readInt());
            }
        }
        return found.toString().trim();
    }

    /** Waits for the dialog with this text and closes it with its "Đóng". */
    static void closeDialog(String text) throws Exception {
        waitForDialog(text);
        key(RIGHT_SOFT);
    }

    /** Opens the hub's menu and runs the row with this label. */
    static void hubMenu(String label) throws Exception {
        waitForTop(FarmScreen.class);
        key(LEFT_SOFT);
        choose(label);
    }
}
