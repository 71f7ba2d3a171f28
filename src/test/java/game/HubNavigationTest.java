package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import server.SocialPart;
import server.StandInServer;

public class HubNavigationTest {

    @Test
    public void pagesListRowsAndReturnsThenAnEmptyFarmOpensOnTheList() throws Exception {
        StandInServer server = start();
        final StandInServer.Account me = server.addAccount("nongdan", "matkhau");
        SocialPart.befriend(me, server.addAccount("banbe1", "x"));
        logIn("nongdan", "matkhau");
        FarmScreen hub = enterFarm();
        assertEquals(0, hub.page); // RefreshMenuCommand: plots and animals, so the map
        key(RIGHT_SOFT); // "Đóng": the list
        assertEquals(1, hub.page);
        key(RIGHT_SOFT); // "Xem": the map
        assertEquals(0, hub.page);
        key(LEFT_SOFT);
        choose("Danh sách"); // the options page
        assertEquals(2, hub.page);
        key(DOWN);
        key(DOWN);
        key(FIRE); // the third plot, on the map
        assertEquals(2, hub.selectedIndex);
        assertEquals(0, hub.page);
        key(LEFT_SOFT);
        choose("Danh sách");
        key(RIGHT_SOFT); // "Đóng": the map
        assertEquals(0, hub.page);
        key(RIGHT_SOFT);
        key(FIRE); // row 0: the wardrobe
        // Waits for the 126 request before the page is checked, so the page has had time to
        // change.
        server.await(126, 1000);
        assertEquals(3, hub.page);
        key(RIGHT_SOFT);
        key(DOWN);
        key(FIRE); // row 1: the barn shop
        waitForTop(ItemDetailScreen.class);
        key(RIGHT_SOFT);
        waitForTop(FarmScreen.class);

        key(RIGHT_SOFT);
        // Pressing key 42 on each of the first six plots makes the delete dialog count 6.
        for (int i = 0; i < 6; i++) {
            FarmSteps.select(hub, i);
            key(42);
        }
        key(FIRE);
        waitForDialog("Xóa 6?");
        key(LEFT_SOFT);
        waitForDialog("Đã xóa 6.");
        key(RIGHT_SOFT);
        key(LEFT_SOFT);
        choose("Thoát");
        waitForDialog("Đã đăng xuất.");
        key(RIGHT_SOFT);
        logIn("nongdan", "matkhau");
        enterFarm();
        // This reads the hub from before the logout, so it relies on the same FarmScreen object
        // being reused.
        assertEquals(1, hub.page); // nothing on the farm: the list
        // At most five DOWN presses, stopping once row 4 is reached, so the loop cannot run past a
        // missing row.
        for (int i = 0; hub.menuIndex != 4 && i < 5; i++) {
            key(DOWN);
        }
        key(FIRE); // row 4: the friends panel asks for its list
        server.await(111, 1000);
        waitForTop(AnimalListPanel.class);
        key(LEFT_SOFT); // a visit; "Về nhà" is the way home
        // A visit shows as friendInfo holding an id other than the program's own account.
        waitFor("the friend's farm", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo.id != me.id;
            }
        });
        key(LEFT_SOFT);
        choose("Về nhà");
        waitFor("the own farm", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo.id == me.id;
            }
        });
    }
}
