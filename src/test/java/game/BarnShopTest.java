/*
 * Opens the barn from the hub and buys from both of its tabs: one duck from the animals tab, then
 * two of the food tab's first item using the quantity picker. Each purchase is checked three ways:
 * in the dialog's text, in the server's purchase record, and in the balance the client keeps in
 * EventHub.friendData.timestamp.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.StandInServer;

public class BarnShopTest {

    @Test
    public void browsesAnimalsAndFoodAndBuysWithAQuantity() throws Exception {
        StandInServer server = start();
        ShopSteps.farmer(server, "nongdan");
        key(DOWN);
        key(FIRE);
        final ItemDetailScreen barn = (ItemDetailScreen) waitForTop(ItemDetailScreen.class);
        waitFor("the animals", new Condition() {
            public boolean holds() {
                return ItemDetailScreen.listOf(barn).items.size() == 3;
            }
        });
        assertTrue(((IconButton) ItemDetailScreen.listOf(barn).getSelected()).selected);

        key(DOWN);
        key(LEFT_SOFT);
        // DOWN then "Xem" opens the second animal's page; its times are in milliseconds, 96 and 30
        // hours.
        IconButton duck = ItemDetailScreen.selectedItemOf(barn);
        assertEquals("Vịt", duck.name);
        assertEquals(96 * 3600000L, duck.lifeTime);
        assertEquals(30 * 3600000L, duck.growTime);
        assertEquals(70, duck.resale);
        assertEquals("Mua", barn.leftCommand.label);
        key(RIGHT); // the item's page keeps its tab
        assertEquals(0, barn.tab);
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Bạn đã mua 1 Vịt, còn 850 xu.");
        assertEquals("102x1", ShopSteps.purchases(server));
        assertEquals(850, EventHub.friendData.timestamp);
        key(RIGHT_SOFT);
        assertEquals("Xem", barn.leftCommand.label);

        key(RIGHT);
        assertEquals(1, barn.tab);
        assertEquals("Cám", ((IconButton) ItemDetailScreen.listOf(barn).getSelected()).name);
        assertTrue(((IconButton) ItemDetailScreen.listOf(barn).getSelected()).selected);
        key(LEFT_SOFT);
        for (int i = 0; i < 3; i++) {
            key(UP);
        }
        key(DOWN);
        // The picker starts at 1 here: three UPs give 4 and one DOWN gives 3.
        assertEquals(3, barn.quantityPanel.getValue());
        for (int i = 0; i < 5; i++) {
            key(DOWN);
        }
        // Five DOWNs from 3 reach 1 after two steps and stay there, so 1 is the lowest value. The
        // UP below makes it 2, and two at 10 each take 850 down to 830.
        assertEquals(1, barn.quantityPanel.getValue());
        key(UP);
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Bạn đã mua 2 Cám, còn 830 xu.");
        assertEquals("102x1 111x2", ShopSteps.purchases(server));
        assertEquals(830, EventHub.friendData.timestamp);

        key(RIGHT_SOFT);
        assertEquals(null, barn.centerCommand); // the food page's close key stays on that page
        key(RIGHT_SOFT);
        waitForTop(FarmScreen.class);
    }
}
