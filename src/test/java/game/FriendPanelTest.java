/*
 * Drives the friends panel from the farm hub with three friend accounts. It opens the panel from
 * the hub's list, moves the selection with wrap-around, chooses a friend and waits for that farm
 * to load. It then reopens the panel, which must come back on the same row, and closes it. The
 * server's count of command 111 shows that each opening asked for the list once.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class FriendPanelTest {

    @Test
    public void opensFromTheHubListMovesChoosesAndCloses() throws Exception {
        hub("banbe1", "banbe2", "banbe3");
        // The four DOWN presses below count rows of the list, so the hub must leave the map first.
        if (FarmScreen.getInstance().page == 0) {
            key(RIGHT_SOFT); // from the map to the list
        }
        for (int i = 0; i < 4; i++) {
            key(DOWN);
        }
        key(FIRE);
        AnimalListPanel panel = (AnimalListPanel) waitForTop(AnimalListPanel.class);
        assertEquals(3, panel.items.size());
        key(DOWN);
        assertEquals(1, panel.selectedIndex);
        key(UP);
        // UP from row 1 goes to row 0, then wraps to the last row, 2.
        key(UP);
        assertEquals(2, panel.selectedIndex);
        key(LEFT_SOFT);
        assertSame(FarmScreen.getInstance(), top());
        final int id = server.account("banbe3").id;
        waitFor("the chosen friend's farm", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo != null && EventHub.friendInfo.id == id;
            }
        });
        key(FIRE);
        assertEquals(2, ((AnimalListPanel) waitForTop(AnimalListPanel.class)).selectedIndex);
        assertTrue(GameApp.boldFont.stringWidth("banbe3") + 6 < GameApp.icons.emptyIcon.getWidth()); // names show
        key(RIGHT_SOFT);
        assertSame(FarmScreen.getInstance(), top());
        assertEquals(2, server.received(111).size());
    }
}
