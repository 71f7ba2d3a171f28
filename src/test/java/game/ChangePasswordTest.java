/*
 * Checks the change-password form in order. A blank new password is refused, and then two that
 * differ are refused, each with a dialog that leaves the form on top and sends nothing. Only a
 * matching pair goes out, as packet 117 holding the user's id followed by the old and new
 * password.
 */
package game;

import static game.OtherUser.*;
import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

public class ChangePasswordTest {

    @Test
    public void checksTheFieldsThenTheStandInTakesTheNewPassword() throws Exception {
        hub();
        menu("Hộp thư"); // empty, and its "Menu" is there
        menu("Đổi m.khẩu");
        Dialog form = waitForDialog("Đổi m.khẩu");
        // Fields 0, 1 and 2 are the old password, the new one and its repeat.
        type(field(form, 0), "matkhau");
        type(field(form, 1), " ");
        key(LEFT_SOFT);
        waitForDialog("Mật khẩu không được để trống.");
        key(RIGHT_SOFT);
        assertSame(form, top());
        type(field(form, 1), "moi123");
        type(field(form, 2), "moi124");
        key(LEFT_SOFT);
        waitForDialog("Hai mật khẩu không trùng nhau.");
        key(RIGHT_SOFT);
        assertEquals(0, server.received(117).size());

        type(field(form, 2), "moi123");
        key(LEFT_SOFT);
        waitForDialog("Đổi mật khẩu thành công.");
        DataInputStream sent = server.await(117, 1000).reader();
        assertEquals(me.id, sent.readInt());
        assertEquals("matkhau moi123", sent.readUTF() + " " + sent.readUTF());
        assertEquals("moi123", me.password); // what the stand-in's login checks
    }
}
