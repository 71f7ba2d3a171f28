package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class WardrobeTest {

    /**
     * Steps right until the selected cell holds the named item. Eight steps cover the four-item
     * grid twice, and if none matches, the cell last selected is returned anyway.
     */
    private static InventorySlot pick(FarmScreen hub, String name) throws InterruptedException {
        for (int i = 0; i < 8 && !((InventorySlot) FarmScreen.getGrid(hub).getSelected()).item.name.equals(name); i++) {
            key(RIGHT);
        }
        return (InventorySlot) FarmScreen.getGrid(hub).getSelected();
    }

    @Test
    public void triesOnWhatIsNobodysAndBuysWithinTheMoney() throws Exception {
        StandInServer server = start();
        server.addAccount("nongdan", "matkhau");
        server.addAccount("hangxom", "matkhau");
        OtherUser neighbour = new OtherUser("hangxom", "matkhau");
        neighbour.send(122, new StandInServer.Out().s(1).i(203).bytes());
        // An ok byte of 1 means item 203 now has the neighbour as its owner.
        assertEquals(1, neighbour.next(122).readByte()); // "Váy hoa" is the neighbour's
        logIn("nongdan", "matkhau");
        final FarmScreen hub = enterFarm();
        key(RIGHT_SOFT);
        key(FIRE); // row 0: the wardrobe
        waitFor("the wardrobe", new Condition() {
            public boolean holds() {
                return FarmScreen.getGrid(hub).items.size() == 4 && top() == hub;
            }
        });
        InventorySlot cell = pick(hub, "Áo xanh");
        key(FIRE); // "Chọn": ConfirmCommand3
        assertTrue(cell.highlighted);
        pick(hub, "Váy hoa");
        key(FIRE);
        waitForDialog("Bạn không thể thử đồ của người khác giới.");
        key(RIGHT_SOFT);

        pick(hub, "Mũ rơm");
        key(LEFT_SOFT); // "Mua": PurchaseCommand
        waitForDialog("Mua Mũ rơm với giá 150?");
        key(LEFT_SOFT);
        waitForDialog("Mua thành công. Còn 850.");
        // The purchase frame is buy's [short n, n x int id] with one item, 202, and the 850 shown
        // is 1000 less its price of 150.
        DataInputStream sent = server.await(122, 1000).reader();
        assertEquals(1, sent.readShort());
        assertEquals(202, sent.readInt());
        key(RIGHT_SOFT);
        pick(hub, "Giày đỏ");
        key(LEFT_SOFT);
        waitForDialog("Mua Giày đỏ với giá 2.000?");
        key(LEFT_SOFT);
        waitForDialog("Bạn không đủ tiền.");
        // 2000 exceeds 850, so buy refuses before taking any money and the account keeps 850.
        assertEquals(850, server.account("nongdan").money);

        key(RIGHT_SOFT);
        final InventorySlot shoes = (InventorySlot) FarmScreen.getGrid(hub).getSelected();
        final int x = shoes.x;
        key(RIGHT_SOFT);
        key(DOWN);
        key(FIRE); // the barn, whose grid spaces its cells otherwise
        final ItemDetailScreen barn = (ItemDetailScreen) waitForTop(ItemDetailScreen.class);
        waitFor("the barn's animals", new Condition() {
            public boolean holds() {
                return ItemDetailScreen.listOf(barn).items.size() == 3;
            }
        });
        key(RIGHT_SOFT);
        key(UP);
        key(FIRE); // the wardrobe again, from the cache
        waitForTop(FarmScreen.class);
        Thread.sleep(300); // painted
        assertEquals(x, shoes.x);
        key(RIGHT_SOFT);
        key(LEFT_SOFT);
        choose("Thoát");
        waitForDialog("Đã đăng xuất.");
        key(RIGHT_SOFT);
        logIn("hangxom", "matkhau"); // the next account tries on its own
        enterFarmList();
        key(FIRE);
        // The second 126 request shows the wardrobe is listed anew for this account rather than
        // taken from the cache.
        Phone.awaitNth(server, 126, 2);
        waitFor("the wardrobe again", new Condition() {
            public boolean holds() {
                return FarmScreen.getGrid(hub).items.size() == 4 && top() == hub;
            }
        });
        InventorySlot dress = pick(hub, "Váy hoa");
        key(FIRE);
        assertTrue(dress.highlighted);
    }
}
