/*
 * Logs in as a level 3 account, checks the owner's info dialog, then logs out by each of the two
 * menu rows. Thoát sends command 115 once, and Đăng xuất sends command 116 carrying the account
 * id. Both show the logout dialog and return to the login form, from which a new login must work.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import server.StandInServer;

public class OwnerLogoutTest {

    @Test
    public void showsTheOwnersInfoAndBothLogoutsEndOnTheLoginForm() throws Exception {
        StandInServer server = start();
        StandInServer.Account account = server.addAccount("nongdan", "matkhau");
        // The level is set before login so the info dialog shows 3.
        account.level = 3;
        logIn("nongdan", "matkhau");
        enterFarm();
        key(LEFT_SOFT);
        choose("Xem t.tin"); // OpenListCommand
        waitForDialog("Tên: nongdan\nCấp độ: 3");
        key(RIGHT_SOFT);
        key(LEFT_SOFT);
        choose("Thoát"); // MenuBackCommand
        waitForDialog("Đã đăng xuất.");
        assertEquals(1, server.received(115).size());
        key(RIGHT_SOFT);
        assertEquals(Texts.getLoginScreen(), top());

        logIn("nongdan", "matkhau");
        enterFarm();
        key(LEFT_SOFT);
        choose("Đăng xuất"); // LogoutCommand; the stand-in ends the session
        // The first int of the logout frame is the account's id.
        assertEquals(account.id, server.await(116, 1000).reader().readInt());
        waitForDialog("Đã đăng xuất.");
        key(RIGHT_SOFT);
        assertEquals(Texts.getLoginScreen(), top());
        logIn("nongdan", "matkhau");
    }
}
