/*
 * Sends the invite from the farm menu, and each invite first reports to the server with a 72 frame
 * starting with 4. A phone that opens the composer gets an sms: request carrying the invite text.
 * A phone that refuses shows that text in a share screen. There, "Gửi" fails for lack of SMS and
 * "Đóng" returns to the game.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SmsInviteTest {

    @Test
    public void theInviteOpensTheSmsComposerOrElseTheShareScreen() throws Exception {
        Phone.logIn();
        enterFarm();
        Phone.menu("Mời bạn chơi");
        assertEquals(4, Phone.awaitNth(server, 72, 1).payload[0]);
        String text = "nongdan mời bạn chơi nông trại: đăng kí rồi kết bạn với nongdan (cấp 1).";
        Phone.awaitRequest("sms:?body=" + text);

        // a phone that cannot open the composer shows the text in the share screen
        Phone.refuse = true;
        share(2, text, "Gửi");
        // "Gửi" sends through sms://, which this phone lacks
        waitForDialog("Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS");
        key(RIGHT_SOFT);
        share(3, text, "Đóng");
        // The pause lets any late layer appear before the test checks that the hub is still on
        // top.
        Thread.sleep(300);
        assertSame(FarmScreen.getInstance(), top());
    }

    private static void share(int nth, String text, String key) throws Exception {
        Phone.menu("Mời bạn chơi");
        assertEquals(4, Phone.awaitNth(server, 72, nth).payload[0]);
        waitFor("the share screen", new Condition() {
            public boolean holds() {
                return Phone.display().getCurrent() instanceof ShareScreen;
            }
        });
        assertEquals(text, ((ShareScreen) Phone.display().getCurrent()).getString());
        Phone.press(key);
        waitFor("the game again", new Condition() {
            public boolean holds() {
                return Phone.display().getCurrent() == GameCanvas.getInstance();
            }
        });
    }
}
