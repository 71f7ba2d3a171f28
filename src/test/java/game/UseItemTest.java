package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class UseItemTest {

    @Test
    public void loadsThePickerOnceAndGivesTheChosenItemToTheFarmShown() throws Exception {
        StandInServer server = start();
        StandInServer.Account friend = server.addAccount("bannong", "matkhau");
        final StandInServer.Account me = ShopSteps.farmer(server, "nongdan");
        // the farm shown is the friend's (the owner push the farm part sends on a visit)
        server.clientOf(me).send(99, new StandInServer.Out().b(0).i(friend.id).utf("bannong").i(1).l(0).bytes());
        // The wait ends once friendInfo holds a nonzero id, so the menu is opened on the friend's
        // farm and not before the push is read.
        waitFor("the friend's farm", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo.id != 0;
            }
        });

        Phone.menu("Dùng vật phẩm");
        waitForTop(ClientState.class);
        key(LEFT_SOFT);
        // The first 120 frame carries an int 121, a short count of 1 and the friend's id, the one
        // the gift goes to.
        DataInputStream use = Phone.awaitNth(server, 120, 1).reader();
        assertEquals(121, use.readInt());
        assertEquals(1, use.readShort());
        assertEquals(friend.id, use.readInt());
        ShopSteps.closeDialog("Bạn đã tặng Phân bón cho bannong.");
        key(RIGHT_SOFT);
        waitForTop(FarmScreen.class);
        key(DOWN);

        Phone.menu("Dùng vật phẩm");
        waitForTop(ClientState.class);
        key(LEFT_SOFT);
        Phone.awaitNth(server, 120, 2);
        ShopSteps.closeDialog("Bạn đã tặng Phân bón cho bannong.");
        key(LEFT_SOFT);
        ShopSteps.closeDialog("Bạn không có đủ Phân bón.");
        assertEquals(1, server.received(112).size());
        key('*');
        waitForTop(FarmScreen.class);
        assertEquals(0, FarmScreen.getInstance().menuIndex);
        waitFor("the own farm again", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo.id == me.id;
            }
        });
    }
}
