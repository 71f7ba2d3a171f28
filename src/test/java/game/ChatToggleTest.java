/*
 * The "Chat" menu asks a question that names the current state: "Có" switches receiving chat off
 * or on, and "Không" leaves it as it is. A chat that arrives while receiving is off is dropped, so
 * after it is turned on again the inbox's first entry is the later message.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ChatToggleTest {

    @Test
    public void asksByTheStateSwitchesItAndDropsChatWhileOff() throws Exception {
        String on = "Chức năng nhận chat đang bật, bạn có muốn tắt để không nhận tin nhắn nữa?";
        hub("nguoila");
        OtherUser friend = new OtherUser("nguoila", "x");
        menu("Chat");
        waitForDialog(on);
        key(RIGHT_SOFT);
        assertTrue(EventHub.enabled);
        menu("Chat");
        waitForDialog(on);
        key(LEFT_SOFT);
        assertFalse(EventHub.enabled);

        friend.chat("mat");
        friend.ask(); // after the chat: once it shows, the chat has come
        waitForDialog("nguoila muốn kết bạn với bạn.");
        key(RIGHT_SOFT);
        menu("Chat");
        waitForDialog("Chức năng nhận chat đang tắt, bạn có muốn bật để nhận tin nhắn khi online?");
        key(LEFT_SOFT);
        assertTrue(EventHub.enabled);
        friend.chat("den");
        tab(1, 1);
        assertEquals("den", body(1, 0));
    }
}
