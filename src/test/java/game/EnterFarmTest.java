/*
 * Choosing the farm puts the connect dialog on top, and it stays there until the server answers.
 * After that the hub comes up with the farm's six items, packet 118 has gone out once more, and
 * packet 99 with the single byte 0 has been sent. By then the connect dialog is gone.
 */
package game;

import static org.junit.Assert.*;

import org.junit.Test;

import server.StandInServer;

public class EnterFarmTest {

    @Test
    public void theConnectDialogStandsUntilTheFarmHasComeThenTheHubShowsIt() throws Exception {
        StandInServer server = ProgramHarness.start();
        server.addAccount("nongdan", "matkhau");
        ProgramHarness.logIn("nongdan", "matkhau");
        int starts = server.received(118).size();
        synchronized (server) { // the stand-in answers nothing while the test holds it
            ProgramHarness.key(ProgramHarness.RIGHT_SOFT); // "Chọn" on the farm
            assertTrue(ProgramHarness.top() instanceof ConnectDialog);
        }
        FarmScreen hub = (FarmScreen) ProgramHarness.waitForTop(FarmScreen.class);
        assertEquals(starts + 1, server.received(118).size());
        assertArrayEquals(new byte[] {0}, server.await(99, 1000).payload);
        assertFalse(DialogManager.contains(ConnectDialog.getInstance()));
        assertEquals(6, FarmScreen.getItems(hub).size());
        assertEquals("nongdan", EventHub.friendInfo.name);
    }
}
