package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class RaceTest {

    @Test
    public void runsTheRaceSendsItsResultOnceAndGoesHome() throws Exception {
        StandInServer server = ProgramHarness.start();
        StandInServer.Account me = server.addAccount("nongdan", "matkhau");
        ProgramHarness.logIn("nongdan", "matkhau");
        RaceSteps.openRooms();
        // Row 2 is room 3, the room the result frame below names.
        BetScreen bet = RaceSteps.join(2);
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.type(bet.betField, "100");
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        ProgramHarness.waitForTop(PlayScreen.class);

        // At the finish the result goes out: room 3, the first race, the six lanes in order.
        DataInputStream result = server.await(94, 15000).reader();
        assertEquals(4, result.readByte());
        assertEquals(3, result.readByte());
        assertEquals(1, result.readByte());
        assertEquals(1, result.readInt());
        byte[] order = new byte[result.readInt()];
        result.readFully(order);
        assertEquals(6, order.length);
        ProgramHarness.key(ProgramHarness.FIRE); // back home; the result is not sent again
        ProgramHarness.waitForTop(LoginScreen.class);
        assertEquals(1, server.received(94).size());

        // The room's runners now carry the places the server drew: the order the program sent.
        RaceSteps.openRooms();
        bet = RaceSteps.join(2);
        String[] details = BetScreen.getDetails(bet);
        for (int place = 1; place <= order.length; place++) {
            // order[place - 1] is the lane that finished at this place, so its runner's line must
            // end in " / place".
            assertTrue(details[order[place - 1]], details[order[place - 1]].endsWith(" / " + place));
        }

        // Leaving the race before the finish sends the result on the way home.
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.type(bet.betField, "100");
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        ProgramHarness.waitForTop(PlayScreen.class);
        // FIRE here leaves before the finish, and the second result frame goes out on the way
        // home.
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.waitForTop(LoginScreen.class);
        assertEquals(2, server.received(94).size());
        // The header is three bytes and two ints, 3 + 4 + 4 = 11, so the rest is the six lanes: 17
        // - 11 = 6.
        assertEquals(6, server.received(94).get(1).payload.length - 11);
        assertEquals(800, me.money);
    }
}
