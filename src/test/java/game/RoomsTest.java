/*
 * Opens the racing room list, joins the second room, then leaves it three ways: the bet screen's
 * "Thoát", the list's "Xem" followed by "Thoát", and the list's own "Thoát". Each join sends frame
 * 123 and each leave sends frame 124. Both frames start with the room number and the player's id.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class RoomsTest {

    @Test
    public void listsTheRoomsThenJoinsRefreshesAndLeaves() throws Exception {
        StandInServer server = ProgramHarness.start();
        int me = server.addAccount("nongdan", "matkhau").id;
        ProgramHarness.logIn("nongdan", "matkhau");
        RoomScreen rooms = RaceSteps.openRooms();
        // Opening the list asks the server once (125), and the first room shown is "Phòng 1" at
        // level 0.
        assertEquals(1, server.received(125).size());
        assertEquals("Phòng 1", rooms.room.name);
        assertEquals(0, rooms.room.level);

        BetScreen bet = RaceSteps.join(1);
        DataInputStream join = server.await(123, 1000).reader();
        // Row 1 of the list is room 2, so the join carries 2 before the account id.
        assertEquals(2, join.readInt());
        assertEquals(me, join.readInt());
        assertEquals(5, bet.positions.length);

        ProgramHarness.key(ProgramHarness.RIGHT_SOFT); // "Thoát" leaves the room
        DataInputStream leave = server.await(124, 1000).reader();
        assertEquals(2, leave.readInt());
        assertEquals(me, leave.readInt());
        ProgramHarness.waitForDialog("Đã rời Phòng 2.");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForTop(RoomScreen.class);

        // The list still has room 2 selected, so "Xem" rejoins it: the second 123 frame also
        // carries 2.
        ProgramHarness.key(ProgramHarness.LEFT_SOFT); // "Xem" asks for the room again
        BetScreen again = (BetScreen) ProgramHarness.waitForTop(BetScreen.class);
        assertEquals(2, server.received(123).size());
        assertEquals(2, server.received(123).get(1).reader().readInt());
        assertEquals(5, again.positions.length);
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForDialog("Đã rời Phòng 2.");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForTop(RoomScreen.class);

        ProgramHarness.key(ProgramHarness.RIGHT_SOFT); // "Thoát" from the list: back to the picker
        ProgramHarness.waitForDialog("Đã rời Phòng 2.");
        assertEquals(3, server.received(124).size());
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForTop(LoginScreen.class);
    }
}
