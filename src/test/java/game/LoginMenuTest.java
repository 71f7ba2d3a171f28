/*
 * Works through the login form's menu. The support row puts the server's support text in the
 * banner and sends command 72 with 2. The info row shows a dialog. The register form's site row
 * asks the phone to open a web address, which a listener on the emulator's messages catches. Two
 * quits end the program.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import server.LoginPart;
import server.StandInServer;

public class LoginMenuTest {

    @Test
    public void supportHackInfoSiteLinkAndQuit() throws Exception {
        StandInServer server = start();
        final Vector<String> phone = new Vector<String>();
        // Every message the emulator shows is recorded, so the wait below can find the site's
        // address among them.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable e) {
                phone.add(text);
            }
        });
        key(FIRE);

        key(LEFT_SOFT);
        choose("Gọi hỗ trợ");
        Phone.awaitBanner(LoginPart.SUPPORT_TEXT);
        assertEquals(2, server.await(72, 1000).reader().readByte());
        assertEquals(Texts.getLoginScreen(), top());

        key(LEFT_SOFT);
        choose("Thông Tin Hack");
        waitForDialog("Kho Games Hack Crack Tại FunPortal.Example");
        key(RIGHT_SOFT);

        // The site link, on the register form's menu, asks the phone to open the site.
        key(LEFT_SOFT);
        choose("Đăng kí");
        key(LEFT_SOFT);
        choose("funportal.example");
        waitFor("the phone asked to open the site", new Condition() {
            public boolean holds() {
                return phone.toString().contains("http://www.funportal.example");
            }
        });
        key(LEFT_SOFT);
        // The first Thoát leaves the register form; the second, on the login form, ends the
        // program.
        choose("Thoát");

        key(LEFT_SOFT);
        choose("Thoát");
        assertFalse(GameCanvas.running);
        assertTrue(destroyed());
    }

    /** Whether the program told the phone it has ended (MIDlet.notifyDestroyed). */
    static boolean destroyed() {
        return (Boolean) field(MIDlet.class, GameCanvas.getInstance().midlet, "destroyed");
    }

    /**
     * Reads a declared field, private ones included, through the given class rather than the
     * owner's runtime class, so an inherited field such as MIDlet's can be reached. Any failure
     * becomes an AssertionError carrying the cause.
     */
    static Object field(Class type, Object owner, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
