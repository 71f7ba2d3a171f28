/*
 * Follows chat in both directions. A friend's messages land in the inbox and, while that chat is
 * open, are added to its text. The user sends from a chat opened in the friends list and from the
 * hub's "Nhắn tin" dialog. Each send with an empty field keeps its screen, and a sent message
 * reaches the friend with the user's id, name and text.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer.Out;

public class ChatTest {

    @Test
    public void chatsWithAFriendAndSendsAMessage() throws Exception {
        hub("banbe1", "nguoila");
        OtherUser friend = new OtherUser("banbe1", "x");
        friend.chat("chao");
        tab(1, 1);
        menu("Hộp thư");
        key(FIRE);
        final ChatScreen chat = (ChatScreen) waitForTop(ChatScreen.class);
        // The chat's text starts with the friend's name on its own line, then one "name: text"
        // line per message.
        assertEquals("banbe1\nbanbe1: chao", chat.text);
        friend.chat("khoe khong");
        new OtherUser("nguoila", "x").chat("xin chao");
        tab(1, 2);
        assertEquals("xin chao", body(1, 1));
        waitFor("the open chat's line", new Condition() {
            public boolean holds() {
                return chat.text.endsWith("\nbanbe1: khoe khong");
            }
        });

        key(RIGHT_SOFT);
        key(RIGHT_SOFT);

        menu("Bạn bè"); // a chat started from the friends list
        // rows reads FriendListTest.list, so it is set before the wait.
        FriendListTest.list = FriendListScreen.getInstance();
        FriendListTest.rows(1);
        key(FIRE);
        choose("Nhắn tin");
        ChatScreen started = (ChatScreen) waitForTop(ChatScreen.class);
        key(LEFT_SOFT);
        assertSame(started, top());
        type(field(started, 0), "khoe");
        key(LEFT_SOFT);
        waitForDialog("Đã gửi tin nhắn thành công.");
        // A message from the chat screen reaches the friend as packet 5; the one sent from the hub
        // below arrives as 101.
        DataInputStream got = friend.next(5);
        assertEquals(me.id, got.readInt());
        assertEquals("nongdan: khoe", got.readUTF() + ": " + got.readUTF());
        key(RIGHT_SOFT);
        key(RIGHT_SOFT);

        menu("Nhắn tin");
        waitForDialog("Nhắn tin");
        key(RIGHT_SOFT); // "Đóng"
        assertSame(FarmScreen.getInstance(), top());
        menu("Nhắn tin");
        Dialog message = waitForDialog("Nhắn tin");
        key(LEFT_SOFT);
        assertSame(message, top());
        type(field(message, 0), "chao ca nha");
        key(LEFT_SOFT);
        waitForDialog("Đã gửi tin nhắn thành công.");
        got = friend.next(101);
        assertEquals(me.id, got.readInt());
        assertEquals("nongdan: chao ca nha", got.readUTF() + ": " + got.readUTF());

        friend.send(101, new Out().utf("chao nongdan").bytes()); // the friend's message
        tab(0, 1);
        assertEquals("chao nongdan", body(0, 0));
    }
}
