/*
 * Runs each action the hub offers on the six items the server sends. For each one it checks the
 * new state on the map, the dialog text, and the packet 119 it sends, which carries an action code
 * and the item's farmId. Animal 5 is already fed, so answering its question sends nothing.
 */
package game;

import static game.FarmSteps.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class FarmActionsTest {

    @Test
    public void harvestCareAndFeedSendTheirCodesAndTheMapShowsTheNewStates() throws Exception {
        StandInServer server = start();
        server.addAccount("nongdan", "matkhau");
        logIn("nongdan", "matkhau");
        FarmScreen hub = enterFarm();
        // plots: 0 ripe, 1 growing, 2 needing care; animals: 3 hungry, 4 peckish, 5 fed
        act(hub, 0, "Thu hoạch?");
        waitForDialog("Thu hoạch Lúa, được 50.");
        assertEquals(1, farm(hub, 0).state);
        // The 50 earned by the harvest shows in the balance as 1050.
        assertEquals(1050, EventHub.friendInfo.timestamp);
        key(RIGHT_SOFT);
        act(hub, 1, "Chăm sóc?");
        waitForDialog("Đã tưới Ngô.");
        assertTrue(farm(hub, 1).remaining(System.currentTimeMillis()) <= 300000);
        key(RIGHT_SOFT);
        act(hub, 2, "Chăm sóc?");
        waitForDialog("Đã chăm sóc Cà chua.");
        assertEquals(1, farm(hub, 2).state);
        key(RIGHT_SOFT);
        act(hub, 3, "Cho ăn?");
        waitForDialog("Đã cho Gà ăn.");
        assertEquals(2, farm(hub, 3).state);
        assertEquals(-10, delta(farm(hub, 3), 1));
        assertEquals(1, delta(farm(hub, 3), 3));
        key(RIGHT_SOFT);
        act(hub, 4, "Cho ăn?");
        waitForDialog("Đã cho Lợn ăn.");
        assertEquals(-5, delta(farm(hub, 4), 1));
        key(RIGHT_SOFT);
        act(hub, 5, "Cho ăn?"); // fed already: nothing is sent
        waitForTop(FarmScreen.class);

        // The codes sent for items 0 to 4 in order: 3 for the harvest, 2 for watering, 3 for care
        // and for the first feed, and 1 for the second feed.
        int[] codes = {3, 2, 3, 3, 1};
        assertEquals(5, server.received(119).size());
        for (int i = 0; i < 5; i++) {
            DataInputStream sent = server.received(119).get(i).reader();
            assertEquals(codes[i], sent.readByte());
            assertEquals(farm(hub, i).farmId, sent.readInt());
        }

        // Starting from at most 300000 ms left, at most nine waterings bring it under a second,
        // since 300000 / 512 is about 586.
        while (farm(hub, 1).remaining(System.currentTimeMillis()) > 1000) { // each watering halves the time
            act(hub, 1, "Chăm sóc?");
            waitForDialog("Đã tưới Ngô.");
            key(RIGHT_SOFT);
        }
        FarmScreen.refreshPanel(hub);
        assertEquals("0:00:01", hub.panel[0]); // under a second left shows as one, not as ripe
        Thread.sleep(1100); // 0:00:00 on screen: ripe
        act(hub, 1, "Thu hoạch?");
        waitForDialog("Thu hoạch Ngô, được 50.");
    }
}
