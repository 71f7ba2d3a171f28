/*
 * Opens the storage from the farm menu and walks its keys. Fire views an item (107), '#' upgrades
 * the storage, '*' clears the list and "Bán tất cả" sells everything for coins. A second sell on
 * the empty storage still reaches the server (114) and shows an empty list.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class StorageTest {

    @Test
    public void showsViewsUpgradesClearsAndSellsTheStorage() throws Exception {
        StandInServer server = start();
        ShopSteps.farmer(server, "nongdan");
        Phone.menu("Kho");
        final Client storage = (Client) waitForTop(Client.class);
        assertEquals("Trứng", ((ItemData) storage.items.elementAt(0)).name);
        assertEquals(2, ((ItemData) storage.items.elementAt(1)).quantity);
        key(RIGHT_SOFT);

        key(FIRE);
        DataInputStream view = Phone.awaitNth(server, 107, 1).reader();
        assertEquals(131, view.readInt());
        assertEquals("Trứng", view.readUTF());
        ShopSteps.closeDialog("Trứng: 5, bán 15 xu mỗi cái.");
        key('#');
        // The upgrade leaves 500 coins, short of the 750 the next upgrade needs, so the menu's
        // "Nâng cấp kho" is refused.
        ShopSteps.closeDialog("Kho đã được nâng cấp lên 75 chỗ, còn 500 xu.");
        assertEquals(500, EventHub.friendData.timestamp);
        key(LEFT_SOFT);
        choose("Nâng cấp kho");
        ShopSteps.closeDialog("Cần 750 xu để nâng cấp kho.");

        key('*');
        assertEquals(0, storage.items.size());
        key('#');
        key(FIRE);
        key('*');
        // With the list cleared, fire views nothing: only one view frame went out, and the center
        // command is gone.
        assertNull(storage.centerCommand);
        assertEquals(2, server.received(108).size());
        assertEquals(1, server.received(107).size());

        key(RIGHT_SOFT);
        Phone.menu("Kho");
        waitForTop(Client.class);
        choose("Bán tất cả");
        // Five eggs at 15 make 75, so the two milks bring the other 80 of the 155; the balance
        // goes from 500 to 655.
        ShopSteps.closeDialog("Bạn đã bán tất cả, được 155 xu.");
        assertEquals("Trứng x5\nSữa x2", ((Dialog) top()).text);
        assertEquals(655, EventHub.friendData.timestamp);
        key(RIGHT_SOFT);
        waitFor("what is left", new Condition() {
            public boolean holds() {
                return storage.items.isEmpty();
            }
        });
        key(RIGHT_SOFT);
        Phone.menu("Bán tất cả");
        ShopSteps.closeDialog("Kho trống.");
        assertEquals("", ((Dialog) top()).text);
        assertEquals(2, server.received(114).size());
    }
}
