/*
 * Walks the login form's registration mode. Mismatched passwords are caught before anything is
 * sent, and a taken name is refused. A free name sends the name and password (35), stores the name
 * as the last login and asks for the activation SMS. Afterwards the menu's exit row returns the
 * form to its login mode.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import server.StandInServer;

public class RegisterTest {

    @Test
    public void checksThePasswordsAndTheNameThenRegistersAndGoesBack() throws Exception {
        StandInServer server = start();
        server.addAccount("nongdan", "matkhau");
        LoginScreen2 form = Texts.getLoginScreen();
        key(FIRE);
        key(LEFT_SOFT);
        choose("Đăng kí");
        // State 2 is the registration mode; after "Thoát" the form is back in state 1 with its
        // submit command.
        assertEquals(2, form.state);

        type(form.userField, "nongdan");
        type(form.passField, "bimat1");
        register(form, "bimat2");
        waitForDialog("Hai mật khẩu không trùng nhau.");
        key(RIGHT_SOFT);
        // The mismatch is caught on the phone, so no registration frame reached the server.
        assertEquals(0, server.received(35).size());

        // This right key opens the confirm dialog again, and that dialog's "Đóng" closes it
        // without registering.
        key(RIGHT_SOFT);
        waitForDialog("Nhập lại mật khẩu");
        key(RIGHT_SOFT); // "Đóng"
        assertSame(form, top());
        register(form, "bimat1");
        waitForDialog("Tên này đã được sử dụng. Xin chọn tên khác.");
        key(RIGHT_SOFT);

        // A free name: the account is made and the activation SMS asked for (73); the phone
        // cannot send SMS, so the failure notice ends the flow.
        type(form.userField, "nongmoi");
        register(form, "bimat1");
        waitForDialog("Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS");
        DataInputStream sent = server.await(35, 1000).reader();
        assertEquals("nongmoi", sent.readUTF());
        assertEquals("bimat1", sent.readUTF());
        // For a new account the last message is the id the server gave it.
        assertEquals(String.valueOf(server.account("nongmoi").id), form.lastMessage);
        assertEquals(1, server.received(73).size());
        assertEquals("nongmoi", RecordStorage.readString("laslLoginName"));
        key(RIGHT_SOFT);

        key(LEFT_SOFT);
        choose("Thoát");
        assertEquals(1, form.state);
        assertTrue(form.rightCommand instanceof LoginSubmitCommand);
    }

    /** "Đăng kí", then the password again in the confirm dialog and "Đăng kí" there. */
    private static void register(LoginScreen2 form, String again) throws InterruptedException {
        key(RIGHT_SOFT);
        waitForDialog("Nhập lại mật khẩu");
        type(LoginScreen2.confirmFieldOf(form), again);
        key(LEFT_SOFT);
    }
}
