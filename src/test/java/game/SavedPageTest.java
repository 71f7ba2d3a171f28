/*
 * Opens an animal panel from the hub's list and moves to its second row. It then switches to the
 * map's info panel (mode 2), saves that page and goes back to the list. Reopening the saved page
 * should restore page 0 and mode 2, with the friend panel id still 1.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SavedPageTest {

    @Test
    public void theSavedPageAndPanelComeBackAndTheFriendsRowStaysItsOwn() throws Exception {
        hub("banbe1", "banbe2");
        FarmScreen hub = FarmScreen.getInstance();
        key(RIGHT_SOFT); // the list
        for (int i = 0; i < 4; i++) {
            key(DOWN);
        }
        key(FIRE);
        waitForTop(AnimalListPanel.class);
        key(DOWN);
        key(RIGHT_SOFT); // the panel keeps row 1
        key(RIGHT_SOFT); // the map
        key(35); // its info panel
        assertEquals(2, hub.mode);
        menu("Lưu trang");
        key(RIGHT_SOFT);
        assertEquals(1, hub.page);
        menu("Mở trang đã lưu");
        assertEquals(0, hub.page);
        assertEquals(2, hub.mode);
        assertEquals(1, EventHub.friendPanelId);
    }
}
