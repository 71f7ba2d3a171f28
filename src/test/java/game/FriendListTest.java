/*
 * Runs the friends list's menu through paging, reload, the two detail views, deleting, renaming
 * and going back, then visits a farm from "Tìm bạn". The list first shows twelve rows and eleven
 * after the delete. The reload asks the server again with packet 102 and builds a new item vector.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import server.SocialPart;
import server.StandInServer;

public class FriendListTest {
    /**
     * Shared with ChatTest, which sets it before calling rows.
     */
    static FriendListScreen list;

    @Test
    public void pagesShowsDeletesRenamesVisitsAndGoesBack() throws Exception {
        hub("banbe10", "banbe11", "banbe12", "banbe13", "banbe14", "banbe15", "banbe16", "banbe17",
                "banbe18", "banbe19", "banbe20", "banbe21", "nguoila");
        server.clientOf(me).send(61, new StandInServer.Out().b(10).bytes()); // state 10, as after 118
        menu("Bạn bè");
        list = FriendListScreen.getInstance();
        rows(12);
        key(FIRE);
        choose("Trang sau");
        assertTrue(list.selectedIndex > 1);
        key(FIRE);
        choose("Trang trước");
        assertEquals(0, list.selectedIndex);
        key(DOWN);
        key(FIRE);
        choose("Về đầu");
        assertEquals(0, list.selectedIndex);
        Object old = list.items;
        key(FIRE);
        choose("Tải lại");
        waitForTop(FriendListScreen.class);
        assertNotSame(old, list.items);
        assertEquals(2, server.received(102).size());

        key(FIRE);
        choose("Xem");
        waitForDialog("Tên: banbe10\nCấp độ: 1");
        key(RIGHT_SOFT);
        key(FIRE);
        choose("Xem t.tin");
        waitForDialog("Tên: banbe10\nCấp độ: 1\nTiền: 1000\nBạn bè: 1");
        key(RIGHT_SOFT);
        key(FIRE);
        choose("Xóa");
        waitForDialog("Xóa banbe10 khỏi danh sách bạn bè?");
        key(LEFT_SOFT);
        waitForDialog("Đã xóa banbe10 khỏi danh sách bạn bè.");
        key(RIGHT_SOFT);
        // The delete reaches the server, which no longer counts banbe10 and the user as friends.
        assertFalse(SocialPart.areFriends(server.account("banbe10"), me));
        rows(11);

        key(FIRE);
        choose("Đổi tên");
        type(field((Dialog) top(), 0), "Ban than");
        key(LEFT_SOFT);
        ItemData first = (ItemData) list.items.elementAt(0);
        // Renaming changes the first row's name and puts "Thôi" on the right key; pressing that
        // key restores banbe11.
        assertEquals("Ban than", first.playerName);
        assertEquals("Thôi", list.rightCommand.label);
        key(RIGHT_SOFT);
        assertEquals("banbe11", first.playerName);

        key(RIGHT_SOFT);
        assertSame(FarmScreen.getInstance(), top());

        menu("Tìm bạn");
        rows(2);
        key(DOWN);
        key(LEFT_SOFT);
        assertSame(FarmScreen.getInstance(), top());
        // Choosing the second "Tìm bạn" row keeps the hub on top and loads the chosen farm, whose
        // player name becomes nguoila.
        waitFor("the visited farm", new Condition() {
            public boolean holds() {
                return EventHub.friendInfo.playerName.equals("nguoila");
            }
        });
    }

    /**
     * Waits until the shared list holds exactly n rows.
     */
    static void rows(final int n) throws InterruptedException {
        waitFor(n + " rows", new Condition() {
            public boolean holds() {
                return list.items.size() == n;
            }
        });
    }
}
