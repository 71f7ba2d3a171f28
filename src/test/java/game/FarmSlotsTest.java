/*
 * Checks the hub's time panel and the removal of marked items. "#" shows the selected plot's time
 * left and hides it again. "*" marks a plot and an animal, and FIRE asks to remove both. "Không"
 * and "Có" both clear the marks, but only "Có" sends packet 121, a count followed by each farmId,
 * after which the map holds four items.
 */
package game;

import static game.FarmSteps.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class FarmSlotsTest {

    @Test
    public void thePanelShowsTheTimeLeftAndOnlyYesRemovesTheMarkedOnes() throws Exception {
        StandInServer server = start();
        server.addAccount("nongdan", "matkhau");
        logIn("nongdan", "matkhau");
        final FarmScreen hub = enterFarm();
        select(hub, 1); // a plot growing for 10 minutes
        key(35); // "#": ResetCommand2
        assertEquals(2, hub.mode);
        // The plot grows for 10 minutes, so the panel reads 0:10:00 or, a moment later, 0:09 with
        // some seconds.
        assertTrue(hub.panel[0], hub.panel[0].matches("0:(09:..|10:00)"));
        key(35);
        assertNull(hub.panel);

        int plot = farm(hub, 1).farmId;
        int animal = farm(hub, 4).farmId;
        for (int round = 0; round < 2; round++) {
            select(hub, 1);
            key(42); // "*" marks
            select(hub, 4);
            key(42);
            key(FIRE);
            waitForDialog("Xóa 2?");
            key(round == 0 ? RIGHT_SOFT : LEFT_SOFT); // "Không" DiscardItemCommand, "Có" RemoveItemCommand
            assertFalse(farm(hub, 1).marked || farm(hub, 4).marked);
        }
        waitForDialog("Đã xóa 2.");
        assertEquals(1, server.received(121).size());
        DataInputStream sent = server.received(121).get(0).reader();
        assertEquals(2, sent.readShort());
        assertEquals(plot, sent.readInt());
        assertEquals(animal, sent.readInt());
        waitFor("the plot gone and the animal floated off", new Condition() {
            public boolean holds() {
                return FarmScreen.getItems(hub).size() == 4;
            }
        });
    }
}
