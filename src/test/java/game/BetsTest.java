/*
 * Joins the first race room and works its bet screen: "Xem" mode shows a runner's details and
 * "Chọn" opens a bet on a runner. The stake field is checked by the client before anything is
 * sent. Empty, blank, zero and negative stakes keep the screen without a word, and a stake above
 * the money shows a dialog and sends nothing. A payable stake goes out as packet 91 and takes the
 * money down on both sides.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class BetsTest {

    @Test
    public void switchesModesShowsDetailsAndPlacesOnlyABetThePlayerCanPay() throws Exception {
        final StandInServer server = ProgramHarness.start();
        StandInServer.Account me = server.addAccount("nongdan", "matkhau");
        ProgramHarness.logIn("nongdan", "matkhau");
        RaceSteps.openRooms();
        BetScreen bet = RaceSteps.join(0);

        ProgramHarness.key(ProgramHarness.LEFT_SOFT); // "Xem": the details, from the selected runner
        assertTrue(bet.centerCommand instanceof ShowDetailAction);
        ProgramHarness.key(ProgramHarness.DOWN);
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.waitForDialog("Bão: 2 / 0");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT); // "Đóng": back to the list
        assertTrue(bet.centerCommand instanceof SetModeTwoAction);

        ProgramHarness.key(ProgramHarness.FIRE); // "Chọn": a bet on the first runner
        assertTrue(bet.leftCommand instanceof PlaceBetAction);
        // Each of these is refused with no dialog and no packet, so the bet screen stays on top.
        String[] nothing = {"", " ", "0", "-5"};
        for (int i = 0; i < nothing.length; i++) {
            ProgramHarness.type(bet.betField, nothing[i]);
            ProgramHarness.key(ProgramHarness.LEFT_SOFT);
            assertTrue(ProgramHarness.top() == bet);
        }
        // The account holds 1000, one less than this stake, so the client's own check refuses it.
        ProgramHarness.type(bet.betField, "1001");
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        ProgramHarness.waitForDialog("Bạn không đủ tiền để đặt cược.");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        assertEquals(0, server.received(91).size());
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT); // "Thôi"
        assertTrue(bet.centerCommand instanceof SetModeTwoAction);

        ProgramHarness.key(ProgramHarness.DOWN); // a bet of 300 on the second runner
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.type(bet.betField, "300");
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        // Packet 91 carries the runner's row as a byte (1 for the second runner), the stake as an
        // int and that runner's value from bet.positions.
        DataInputStream placed = server.await(91, 1000).reader();
        assertEquals(1, placed.readByte());
        assertEquals(300, placed.readInt());
        assertEquals(bet.positions[1], placed.readInt());
        ProgramHarness.waitForTop(PlayScreen.class);
        assertEquals(700, me.money);
        assertEquals(700, EventHub.friendData.timestamp);

        // The program counts the 700 left: its own check refuses 800.
        ProgramHarness.key(ProgramHarness.FIRE);
        // FIRE on the race screen leads back to LoginScreen, where the rooms are opened again.
        ProgramHarness.waitForTop(LoginScreen.class);
        RaceSteps.openRooms();
        bet = RaceSteps.join(0);
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.type(bet.betField, "800");
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        ProgramHarness.waitForDialog("Bạn không đủ tiền để đặt cược.");
        assertEquals(1, server.received(91).size());
    }
}
