package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;
import java.net.ServerSocket;

import org.junit.Test;

import server.StandInServer;

public class LogInTest {

    @Test
    public void checksTheInputThenLogsInAndKeepsTheNameAndPassword() throws Exception {
        // The phone starts offline: "Gọi hỗ trợ" finds no server, which comes up only after it.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        ProgramHarness.start(port, port + 1);
        final LoginScreen2 form = Texts.getLoginScreen();
        // Wait until the failed connect hands control back to the login form; otherwise the server
        // could already be listening when the support row connects.
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
        ProgramHarness.choose("Gọi hỗ trợ");
        ProgramHarness.waitFor("the failed connect", new ProgramHarness.Condition() {
            public boolean holds() {
                return ProgramHarness.top() == form;
            }
        });
        StandInServer server = StandInServer.start(port, 60000);
        server.addAccount("nongdan", "matkhau");

        ProgramHarness.type(form.userField, "");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForDialog("Chưa nhập tên!");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);

        ProgramHarness.type(form.userField, "nong");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForDialog("Tên không được nhỏ hơn 5 kí tự!");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);

        ProgramHarness.type(form.userField, "nongdan");
        ProgramHarness.type(form.passField, " ");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForDialog("Chưa nhập mật khẩu!");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        // None of the three refusals above sent command 1, so they were checked on the phone only.
        assertEquals(0, server.received(1).size());

        // A wrong password: the server's message is shown.
        ProgramHarness.type(form.passField, "saimatkhau");
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        ProgramHarness.waitForDialog("Sai tên hoặc mật khẩu.");
        // The frame carries the name and then the password, each as a UTF string.
        DataInputStream wrong = server.await(1, 1000).reader();
        assertEquals("nongdan", wrong.readUTF());
        assertEquals("saimatkhau", wrong.readUTF());
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        assertSame(form, ProgramHarness.top());

        ProgramHarness.logIn("nongdan", "matkhau");
        server.await(-36, 1000);
        DataInputStream login = server.await(1, 1000).reader();
        assertEquals("nongdan", login.readUTF());
        assertEquals("matkhau", login.readUTF());
        // The id the program got at login must be the server's id for this account.
        assertEquals(server.account("nongdan").id, EventHub.friendData.id);
        assertEquals("nongdan", RecordStorage.readString("laslLoginName"));
        assertEquals("matkhau", RecordStorage.readString("laslLoginPass"));
    }

}
