package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

import server.StandInServer;

public class FailedConnectTest {

    @Test
    public void aFailedConnectUnderTheConnectDialogFetchesTheAddressAndTriesAgain() throws Exception {
        StandInServer server = start();
        server.addAccount("nongdan", "matkhau");
        logIn("nongdan", "matkhau");
        server.await(118, 2000); // the login's last step (Session.start) is done

        // On the picker the phone's link goes down without a word (the connection's quiet close)
        // and the server's game port stops taking connections; its HTTP still answers.
        ConnectionManager.getConnection().close();
        server.closeGamePort();
        // A Vector, since the watcher thread adds to it while the test reads it.
        final List<String> seen = new Vector<String>();
        // Records every dialog text that reaches the top, so one that passes too fast to wait for
        // is still seen.
        Thread watcher = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    Screen top = top();
                    if (top instanceof Dialog && !seen.contains(((Dialog) top).text)) {
                        seen.add(((Dialog) top).text);
                    }
                }
            }
        };
        // A daemon, so a leftover watcher can't keep the JVM running.
        watcher.setDaemon(true);
        watcher.start();

        // "Chọn" on the farm: the connect dialog comes up and connects; that fails, and so does the
        // address fetch, which says so.
        server.httpDown = true;
        key(RIGHT_SOFT);
        waitForDialog("Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS");
        key(RIGHT_SOFT); // "Đóng"
        assertTrue(top() instanceof ConnectDialog);
        // HTTP answers again for the retry.
        server.httpDown = false;

        // "Kết nối lại...": the connect fails, so the address is fetched and the connect is tried
        // again, which fails too.
        key(RIGHT_SOFT);
        waitForDialog("Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS");
        watcher.interrupt();
        assertTrue(seen.toString(), seen.contains("Đổi địa chỉ..."));
        // One fetch succeeded; the first one ran while HTTP was down.
        assertEquals(1, server.addressFetches);
        // The fetched address and port are the server's own.
        assertEquals("127.0.0.1", NetworkClient.address);
        assertEquals(server.port(), NetworkClient.port);
        assertTrue(DialogManager.contains(Texts.getInstance().connectScreen));
    }
}
