/*
 * Logs a new account in, then presses the left soft key on the game picker. The test expects the
 * canvas to stop, the MIDlet to be destroyed and the connection to close.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitFromPickerTest {

    @Test
    public void thoatOnThePickerEndsTheProgram() throws Exception {
        start().addAccount("nongdan", "matkhau");
        logIn("nongdan", "matkhau");
        key(LEFT_SOFT);
        assertFalse(GameCanvas.running);
        assertTrue(LoginMenuTest.destroyed());
        assertFalse(NetworkClient.isConnected());
    }
}
