/*
 * Pushes notices from the server to a logged-in farmer and checks each one shows its text over the
 * hub. A gift notice (45 [2]) and a new-game notice (48) each open their link with the left
 * command. Gift, friend-answer and friend-request notices only close. A kick (76) then erases the
 * stored login name and password.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import server.StandInServer;
import server.StandInServer.Out;

public class ServerNoticesTest {

    @Test
    public void noticesShowTextRunActionsAndAKickClearsTheRecords() throws Exception {
        StandInServer.Account a = Phone.logIn();
        FarmScreen hub = enterFarm();
        // Frame 45 starting with 2 carries a text and a link. "Đóng" returns to the hub, while
        // "Xem" asks the phone to open the link.
        byte[] gift = new Out().b(2).utf("Bạn có quà mới").utf("http://www.gift.example").bytes();
        server.clientOf(a).send(45, gift);
        waitForDialog("Bạn có quà mới");
        key(RIGHT_SOFT); // "Đóng"
        assertSame(hub, top());
        server.clientOf(a).send(45, gift);
        assertEquals("Xem", waitForDialog("Bạn có quà mới").leftCommand.label);
        key(LEFT_SOFT);
        Phone.awaitRequest("http://www.gift.example");
        assertSame(hub, top());
        server.clientOf(a).send(48, new Out().utf("Có game mới").utf("http://www.newgame.example").bytes());
        assertEquals("Tải game", waitForDialog("Có game mới").leftCommand.label);
        key(LEFT_SOFT);
        Phone.awaitRequest("http://www.newgame.example");
        assertSame(hub, top());

        // a gift (71), a friend's answer (45 [1]) and a friend request (46)
        String[] texts = {"bacnong tặng bạn 1 Hạt giống", "bacnong đã đồng ý kết bạn", "bacnong mời bạn kết bạn"};
        byte[][] notices = {new Out().b(1).utf(texts[0]).bytes(), new Out().b(1).utf(texts[1]).bytes(),
            new Out().utf(texts[2]).bytes()};
        int[] commands = {71, 45, 46};
        for (int i = 0; i < texts.length; i++) {
            server.clientOf(a).send(commands[i], notices[i]);
            waitForDialog(texts[i]);
            key(RIGHT_SOFT);
            assertSame(hub, top());
        }

        assertEquals("nongdan", RecordStorage.readString("laslLoginName"));
        // The erase happens after the empty frame is handled, so the test polls for it instead of
        // reading once.
        server.clientOf(a).send(76, new byte[0]);
        waitFor("the records erased", new Condition() {
            public boolean holds() {
                return RecordStorage.readString("laslLoginName") == null;
            }
        });
        assertNull(RecordStorage.readString("laslLoginPass"));
    }
}
