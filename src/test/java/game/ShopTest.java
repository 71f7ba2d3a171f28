/*
 * Drives the shop from the hub list with an account holding 120 coins. Items above the player's
 * level or money are refused with a notice. An empty, zero or negative quantity leaves the
 * quantity box open. A valid purchase of two sends one purchase frame and updates the money. The
 * test then checks an empty category, reopening the shop from two hub rows (113, then 44), and the
 * catalog's titles and names.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import server.StandInServer;

public class ShopTest {
    private static final String REFUSED = "Bạn không đủ tiền hoặc chưa đạt đến cấp độ cần thiết.";

    @Test
    public void buysOnlyWhatLevelAndMoneyAllowAndAValidQuantity() throws Exception {
        StandInServer server = start();
        server.addAccount("nhanong", "matkhau").money = 120;
        logIn("nhanong", "matkhau");
        enterFarmList();
        for (int i = 0; i < 3; i++) {
            key(DOWN);
        }
        key(FIRE);
        final ShopScreen shop = (ShopScreen) waitForTop(ShopScreen.class);
        assertEquals(1, server.received(113).size());
        // The shop asks for its items once (113) and opens on category 2.
        assertEquals(2, shop.category);

        key(RIGHT);
        key(FIRE);
        assertEquals("Thuốc trừ sâu", shop.selectedItem.name);
        key(LEFT_SOFT);
        ShopSteps.closeDialog(REFUSED);
        key(RIGHT_SOFT);
        // Digit keys switch the category shown; '4' later shows the avatar category, which is
        // empty.
        key('1');
        key(RIGHT);
        key(FIRE);
        assertEquals("Vịt", shop.selectedItem.name);
        key(LEFT_SOFT);
        ShopSteps.closeDialog(REFUSED);
        key(RIGHT_SOFT);

        key('3');
        key(FIRE);
        assertEquals("Phân bón", shop.selectedItem.name);
        Screen box = top();
        // None of these quantities is a positive number, so OK keeps the same box on top and
        // nothing is bought.
        String[] nothing = {"", "0", "-2"};
        for (int i = 0; i < nothing.length; i++) {
            type(shop.quantityField, nothing[i]);
            key(LEFT_SOFT);
            assertSame(box, top());
        }
        type(shop.quantityField, "2");
        key(LEFT_SOFT);
        // Two at 50 coins each from 120 leaves 20. One purchase frame of item 121 times 2 reached
        // the server, and the balance is kept in friendData.timestamp.
        ShopSteps.closeDialog("Bạn đã mua 2 Phân bón, còn 20 xu.");
        assertEquals("121x2", ShopSteps.purchases(server));
        assertEquals(20, EventHub.friendData.timestamp);
        key(FIRE); // 50 more than the 20 left: the program's own check refuses it
        type(shop.quantityField, "1");
        key(LEFT_SOFT);
        ShopSteps.closeDialog(REFUSED);
        key(RIGHT_SOFT);
        assertEquals("121x2", ShopSteps.purchases(server));
        key('4'); // no avatars: the category shows empty
        // The grid field is private, so reflection reads it.
        Field grid = ShopScreen.class.getDeclaredField("grid");
        grid.setAccessible(true);
        assertTrue(((ItemGrid) grid.get(shop)).isEmpty());

        key(RIGHT_SOFT);
        waitForTop(FarmScreen.class);
        key(FIRE);
        // Fire on the hub row the list returned to asks for the shop's items again, the second
        // 113.
        Phone.awaitNth(server, 113, 2);
        waitForTop(ShopScreen.class);
        key(RIGHT_SOFT);
        waitForTop(FarmScreen.class);
        key(UP);
        key(FIRE);
        Phone.awaitNth(server, 44, 1);
        waitForTop(ShopScreen.class);
        assertEquals("Gà đẻ trứng, ăn cám.", ((IconButton) ItemCatalog.getGrid(0).elementAt(0)).title);
        assertEquals("Cỏ", ((IconButton) ItemCatalog.getGrid(1).elementAt(1)).name);
    }
}
