/*
 * Checks which tab the inbox opens on, what clearing removes, and how many messages tab 1 keeps.
 * Tab 1 holds the two chats and tab 3 the request. After the requests are cleared, the inbox
 * reopens on tab 1. With the friends-only filter on, clearing removes only the friend's chat.
 * After 41 more chats, the tab keeps the newest forty.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class InboxTest {

    @Test
    public void opensOnTheLastFullTabClearsFiltersAndKeepsForty() throws Exception {
        hub("banbe1", "nguoila");
        OtherUser stranger = new OtherUser("nguoila", "x");
        new OtherUser("banbe1", "x").chat("chao ban");
        stranger.chat("xin chao");
        stranger.ask();
        waitForDialog("nguoila muốn kết bạn với bạn.");
        key(RIGHT_SOFT);
        tab(1, 2);
        tab(3, 1);

        menu("Hộp thư");
        InboxScreen inbox = InboxScreen.getInstance();
        assertEquals(3, inbox.tabIndex);
        menu("Xóa tất cả");
        waitForDialog("Xóa tất cả yêu cầu kết bạn?");
        key(LEFT_SOFT);
        tab(3, 0);
        key(LEFT);
        // Tab 2 holds nothing, so two LEFT presses go from tab 3 to tab 1.
        key(LEFT); // through the empty tab 2
        assertEquals(1, inbox.tabIndex);
        key(RIGHT_SOFT);
        menu("Hộp thư");
        // Reopening lands on tab 1 now that tab 3 is empty.
        assertEquals(1, inbox.tabIndex);

        menu("Chỉ xem t.nhắn từ b.bè.");
        tab(1, 1);
        assertEquals("chao ban", body(1, 0));
        menu("Xóa tất cả"); // what the filter shows
        waitForDialog("Xóa tất cả thông tin?");
        key(LEFT_SOFT);
        tab(1, 0);
        menu("Xem tất cả t.nhắn.");
        tab(1, 1);
        // The stranger's chat survived because the filter hid it when the tab was cleared.
        assertEquals("xin chao", body(1, 0));

        for (int i = 0; i < 41; i++) {
            stranger.chat("tin " + i);
        }
        stranger.ask(); // after the chats: once it shows, they have come
        waitForDialog("nguoila muốn kết bạn với bạn.");
        key(RIGHT_SOFT);
        tab(1, 40);
        assertEquals(40, inbox.itemList.items.size()); // shown while the inbox was open
        // Forty-one chats arrived and forty are kept, so "tin 0" is gone and index 0 holds "tin
        // 1".
        assertEquals("tin 1", body(1, 0));
        menu("Xóa tất cả");
        waitForDialog("Xóa tất cả thông tin?");
        key(LEFT_SOFT);
        tab(1, 0);
        assertSame(inbox, top());
    }
}
