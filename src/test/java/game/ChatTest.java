package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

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

        key(LEFT_SOFT);
        assertSame(chat, top());
        type(field(chat, 0), "khoe");
        key(LEFT_SOFT);
        waitForDialog("Đã gửi tin nhắn thành công.");
        DataInputStream got = friend.next(5);
        assertEquals(me.id, got.readInt());
        assertEquals("nongdan: khoe", got.readUTF() + ": " + got.readUTF());
        key(RIGHT_SOFT);
        key(RIGHT_SOFT);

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
    }
}
