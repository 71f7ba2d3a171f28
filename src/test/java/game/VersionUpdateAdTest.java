/*
 * Walks the login picker's other-games link and the farm menu's update, download and version
 * items. It checks that each link reaches its page and that showing the version erases the stored
 * login name and password.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class VersionUpdateAdTest {

    @Test
    public void updateNoticesAndAdLinksOpenTheirPagesAndVersionErasesTheRecords() throws Exception {
        Phone.logIn();
        // the picker's other games: "Chọn", then "Có" runs UpdateAction
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT);
        key(FIRE);
        waitForDialog("Cập nhật hack nhiều games khác tại www.gamezone.example");
        key(LEFT_SOFT);
        Phone.awaitRequest("http://www.gamezone.example");
        key(RIGHT_SOFT);
        key(UP);
        key(UP);
        FarmScreen hub = enterFarm();

        Phone.menu("Cập nhật");
        Phone.awaitRequest("http://www.downloads.example");
        // Cleared so the next wait can only be met by the request the download dialog makes, not
        // the one left by the update item.
        Phone.requests.clear();
        Phone.menu("Tải game");
        waitForDialog("Cập nhật hack nhiều games khác tại www.downloads.example");
        key(LEFT_SOFT);
        Phone.awaitRequest("http://www.downloads.example");
        // Opening the page leaves the same farm screen on top.
        assertSame(hub, top());

        // Proves the login name was stored, so the nulls below come from the version item.
        assertEquals("nongdan", RecordStorage.readString("laslLoginName"));
        Phone.menu("Phiên bản");
        waitFor("the version", new Condition() { // the first commit's text, with its product's name
            public boolean holds() {
                return ((Dialog) top()).text.endsWith(" ghép x2 tại www.downloads.example");
            }
        });
        assertNull(RecordStorage.readString("laslLoginName"));
        assertNull(RecordStorage.readString("laslLoginPass"));
    }
}
