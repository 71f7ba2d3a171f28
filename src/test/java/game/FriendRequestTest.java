/*
 * Plays friend requests end to end between the program, logged in as nongdan, and two other users
 * on their own sockets. One request is accepted from the inbox. Three from the second user are
 * declined: the first decline refuses automatic declining and the second agrees to it, so the
 * third comes only as a dialog and the askers list still empties. The program then tries to
 * befriend itself, visits the second user and asks, and that user accepts by sending the raw
 * frame.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import server.SocialPart;
import server.StandInServer;

public class FriendRequestTest {

    @Test
    public void acceptsDeclinesCancelsAndDeclinesByItself() throws Exception {
        hub("nguoila", "nguoila2");
        OtherUser asker = new OtherUser("nguoila", "x");
        OtherUser other = new OtherUser("nguoila2", "x");

        asker.ask();
        open("nguoila muốn kết bạn với bạn.");
        key(FIRE);
        server.await(91, 2000);
        assertSame(InboxScreen.getInstance(), top());
        tab(3, 1);
        key(FIRE);
        waitForTop(RequestDialog.class);
        key(LEFT_SOFT);
        assertEquals("nongdan đã đồng ý kết bạn với bạn.", asker.next(46).readUTF());
        assertTrue(SocialPart.areFriends(server.account("nguoila"), me));
        tab(3, 0);
        key(RIGHT_SOFT);
        for (int i = 0; i < 3; i++) {
            other.ask();
            if (i == 2) {
                waitForDialog("nguoila2 muốn kết bạn với bạn.");
                break;
            }
            open("nguoila2 muốn kết bạn với bạn.");
            key(RIGHT_SOFT);
            waitForDialog("Bạn có muốn từ chối tự động các yêu cầu tiếp theo từ nguoila2");
            // Right soft refuses the automatic decline the first time and FIRE agrees the second
            // time, so the third ask needs no key.
            key(i == 0 ? RIGHT_SOFT : FIRE); // "Không", then "Có"
            assertSame(InboxScreen.getInstance(), top());
            key(RIGHT_SOFT);
        }
        // The third ask is answered without a key, so the test waits until the server holds no
        // askers for me.
        waitFor("the answers", new Condition() {
            public boolean holds() {
                return SocialPart.askers(me).isEmpty();
            }
        });
        tab(3, 0);
        assertFalse(SocialPart.areFriends(server.account("nguoila2"), me));

        key(RIGHT_SOFT);
        menu("Kết bạn"); // on the own farm: no request to oneself
        ShopSteps.closeDialog("Bạn không thể kết bạn với chính mình.");
        menu("Tìm bạn");
        FriendListTest.list = FriendListScreen.getInstance();
        FriendListTest.rows(1);
        key(LEFT_SOFT); // "Thăm" nguoila2, then asks to be friends
        waitFor("the visited farm", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo.playerName.equals("nguoila2");
            }
        });
        menu("Bán tất cả"); // a trade on the visited farm leaves it nguoila2's
        ShopSteps.closeDialog("Bạn đã bán tất cả, được 155 xu.");
        key(RIGHT_SOFT);
        menu("Kết bạn");
        waitForDialog("Kết bạn với nguoila2?");
        key(LEFT_SOFT);
        // The request must reach the other user as command 45 before that user answers with the
        // frame below.
        other.next(45).readByte();
        other.send(99, new StandInServer.Out().b(2).b(84).i(me.id).i(2).bytes()); // accepts
        waitForDialog("nguoila2 đã đồng ý kết bạn với bạn.");
        assertTrue(SocialPart.areFriends(server.account("nguoila2"), me));
    }

    /**
     * Waits for the request's dialog and dismisses it, then opens the inbox from the menu. The
     * inbox must land on tab 3, and the dialog that FIRE opens must carry the same text.
     */
    private static void open(String text) throws Exception {
        waitForDialog(text);
        key(RIGHT_SOFT);
        menu("Hộp thư");
        assertEquals(3, InboxScreen.getInstance().tabIndex);
        key(FIRE);
        assertEquals(text, ((Dialog) waitForTop(RequestDialog.class)).text);
    }
}
