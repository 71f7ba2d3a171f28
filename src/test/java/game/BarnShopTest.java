package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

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

        key(DOWN);
        key(LEFT_SOFT);
        assertEquals("Vịt", ItemDetailScreen.selectedItemOf(barn).name);
        assertEquals("Mua", barn.leftCommand.label);
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Bạn đã mua 1 Vịt, còn 850 xu.");
        assertEquals("102x1", ShopSteps.purchases(server));
        key(RIGHT_SOFT);
        assertEquals("Xem", barn.leftCommand.label);

        key(RIGHT);
        assertEquals(1, barn.tab);
        assertEquals("Cám", ((IconButton) ItemDetailScreen.listOf(barn).getSelected()).name);
        key(LEFT_SOFT);
        for (int i = 0; i < 3; i++) {
            key(UP);
        }
        key(DOWN);
        assertEquals(3, barn.quantityPanel.getValue());
        for (int i = 0; i < 5; i++) {
            key(DOWN);
        }
        assertEquals(1, barn.quantityPanel.getValue());
        key(UP);
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Bạn đã mua 2 Cám, còn 830 xu.");
        assertEquals("102x1 111x2", ShopSteps.purchases(server));

        key(RIGHT_SOFT);
        key(RIGHT_SOFT);
        waitForTop(FarmScreen.class);
    }
}
