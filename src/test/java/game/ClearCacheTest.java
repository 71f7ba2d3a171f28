package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import server.StandInServer;

public class ClearCacheTest {

    @Test
    public void clearingTheCacheMakesTheWardrobeAskTheServerAgain() throws Exception {
        StandInServer.Account a = Phone.logIn();
        enterFarmList();
        openWardrobe(a, 1);
        Phone.menu("Xóa cache");
        // Clearing empties 126, so the next opening has to ask the server again.
        assertNull(Cache.get(126));
        openWardrobe(a, 2);

        Phone.menu("Bạn bè");
        waitForTop(FriendListScreen.class);
        key(FIRE);
        choose("Xem t.tin"); // no friend to show, and the list goes on
        key(FIRE);
        choose("Xóa cache");
        // The friend list's menu clears the same cache.
        assertNull(Cache.get(126));
    }

    /** List row 0 opens the wardrobe (126), which asks the server unless the cache holds it. */
    private static void openWardrobe(StandInServer.Account a, int nth) throws Exception {
        key(FIRE);
        Phone.awaitNth(server, 126, nth);
        // the server's answer (dropped if the farm part answered first)
        server.clientOf(a).send(126, new StandInServer.Out().s(1).i(7).utf("Áo").i(-1).i(100).bytes());
        waitFor("the wardrobe in the cache", new Condition() {
            public boolean holds() {
                return Cache.get(126) != null;
            }
        });
        // This closes the wardrobe, reopens it from the cache and closes it again; the reopening
        // must send no 126.
        key(RIGHT_SOFT);
        key(FIRE);
        key(RIGHT_SOFT);
        // Gives a stray request time to arrive before the count.
        Thread.sleep(200);
        // There is one request for each opening the cache didn't cover.
        assertEquals(nth, server.received(126).size());
    }
}
