/*
 * Picks each of the five help rows of the hub's menu in turn. Each row must send command 72 with
 * first byte 2, and the text the test sends back on 72 must appear in the banner while the hub
 * stays on top. The options row instead moves the hub to page 2 and sends no further 72.
 */
package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import server.StandInServer;

public class HelpTest {

    @Test
    public void helpGuideTipsAndIntroShowTheServersTextAndOptionsOpensThePage() throws Exception {
        StandInServer.Account a = Phone.logIn();
        enterFarm();
        String[] rows = {"Gọi hỗ trợ", "Hướng dẫn", "Mẹo", "Giới thiệu", "Trợ giúp"};
        for (int i = 0; i < rows.length; i++) {
            Phone.menu(rows[i]);
            // The count i + 1 makes each row wait for its own frame rather than an earlier one.
            assertEquals(2, Phone.awaitNth(server, 72, i + 1).payload[0]);
            // the server's answer to 72 [2] is the text the banner shows
            String text = "Trợ giúp " + i + " cho " + a.name;
            server.clientOf(a).send(72, new StandInServer.Out().b(2).utf(text).bytes());
            Phone.awaitBanner(text);
            assertSame(FarmScreen.getInstance(), top());
        }
        Phone.menu("Tùy chọn");
        assertEquals(2, FarmScreen.getInstance().page);
        assertEquals(rows.length, server.received(72).size());
    }
}
