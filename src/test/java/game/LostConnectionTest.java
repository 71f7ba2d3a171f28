/*
 * Drops the server side of the connection after a complete login. The program must show a
 * lost-connection dialog and return to the login form in state 1. It must then log in again on a
 * new connection, which the second command -36 confirms.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import server.StandInServer;

public class LostConnectionTest {

    @Test
    public void aDroppedConnectionBringsBackTheLoginForm() throws Exception {
        StandInServer server = start();
        server.addAccount("nongdan", "matkhau");
        logIn("nongdan", "matkhau");
        // Dropping before the login is done would test a different path.
        server.await(118, 2000); // the login's last step (Session.start) is done

        server.dropClients();
        waitForDialog("Mất kết nối");
        key(RIGHT_SOFT);
        LoginScreen2 form = Texts.getLoginScreen();
        assertEquals(form, top());
        assertEquals(1, form.state);

        // It logs in again on a new connection.
        logIn("nongdan", "matkhau");
        assertEquals(2, server.received(-36).size());
    }
}
