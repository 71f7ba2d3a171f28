/*
 * Drives the login form's forgotten-password flow. The name dialog stays open while its name is
 * empty, and "Đóng" returns to the form. Answering no to the phone question only warns. Answering
 * yes sends one SMS request (73), which ends in the connection-failure notice.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import server.StandInServer;

public class RecoverPasswordTest {
    static final String QUESTION = "Số điện thoại này có phải là số dùng để đăng kí nick không?";

    @Test
    public void asksThePhoneQuestionThenRequestsTheRecoverySms() throws Exception {
        StandInServer server = start();
        LoginScreen2 form = Texts.getLoginScreen();
        key(FIRE);

        Dialog nameDialog = openNameDialog();
        // The name field is still empty, so the dialog's left command leaves the dialog on top.
        key(LEFT_SOFT);
        assertSame(nameDialog, top());
        key(RIGHT_SOFT); // "Đóng"
        assertSame(form, top());
        type(OtherUser.field(openNameDialog(), 0), "nongdan");
        key(LEFT_SOFT);
        waitForDialog(QUESTION);
        // The right key answers no, so the program warns and asks the server for nothing.
        key(RIGHT_SOFT);
        waitForDialog("Bạn phải sử dụng số đăng kí nick để lấy mật khẩu");
        key(RIGHT_SOFT);
        assertSame(form, top());

        // "Có": connects and asks for the SMS (73); the phone cannot send SMS, so the failure
        // notice ends the flow.
        type(OtherUser.field(openNameDialog(), 0), "nongdan");
        key(LEFT_SOFT);
        waitForDialog(QUESTION);
        key(LEFT_SOFT);
        waitForDialog("Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS");
        assertEquals(1, server.received(73).size());
        // The form keeps the name it asked about as its last message.
        assertEquals("nongdan", form.lastMessage);
    }

    private static Dialog openNameDialog() throws InterruptedException {
        key(LEFT_SOFT);
        choose("Quên mật khẩu");
        return waitForDialog("Tên muốn lấy mật khẩu");
    }
}
