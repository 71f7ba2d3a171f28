/*
 * Logs a farmer in on the test server, opens the avatar shop from the inbox menu and buys avatars
 * by moving across the pictures. A purchase the account can pay is recorded both in packet 43 and
 * on the server's account. One it cannot pay is refused and leaves the avatar as it was.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import server.StandInServer;

public class AvatarTest {

    @Test
    public void listsTheAvatarsWithTheirImagesAndBuysOne() throws Exception {
        StandInServer server = start();
        StandInServer.Account me = ShopSteps.farmer(server, "nongdan");
        Phone.menu("Hộp thư"); // empty, and its "Menu" is there
        waitForTop(InboxScreen.class);
        key(LEFT_SOFT);
        choose("Đổi avatar");
        final ShopScreen shop = (ShopScreen) waitForTop(ShopScreen.class);
        assertEquals(3, shop.category);
        // The pictures load after the shop opens, so the keys below wait until images 1 to 4 are
        // all present.
        waitFor("the four pictures", new Condition() {
            public boolean holds() {
                for (int id = 1; id <= 4; id++) {
                    if (GameApp.getImage(id) == null) {
                        return false;
                    }
                }
                return true;
            }
        });

        key(RIGHT);
        key(RIGHT);
        key(FIRE);
        waitForDialog("Mua Cao bồi với giá 800?");
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Mua avatar thành công.");
        assertEquals(3, Phone.awaitNth(server, 43, 1).reader().readShort());
        assertEquals(3, me.avatarId);

        key(RIGHT);
        key(FIRE);
        waitForDialog("Mua Vua với giá 100.000?");
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Bạn không đủ tiền mua Vua.");
        assertEquals(3, me.avatarId);
    }
}
