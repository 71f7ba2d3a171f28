package server;

import java.io.IOException;

/**
 * The notices: the SMS invite text the client asks for with 72 [4] (answered 72 [4, text], the
 * text made from the asking account). The notices a server sends on its own go to a logged-in
 * client through server.clientOf(account).send: 48 [UTF text, UTF url] download, 45 [2, UTF text,
 * UTF url] view, 45 [0|1, UTF text] and 46 [UTF text] error and friend notices, 71 [byte, UTF
 * text] gift, 76 [] kicked. 72 [2], the support and help text, is the login part's.
 */
public final class NoticePart implements StandInServer.Part {

    public boolean handle(StandInServer server, StandInServer.Client client, StandInServer.Frame frame)
            throws IOException {
        if (frame.command != 72 || frame.payload.length < 1 || frame.payload[0] != 4) {
            return false;
        }
        StandInServer.Account a = client.account;
        String text = a == null ? "Chơi nông trại cùng bạn bè!"
                : a.name + " mời bạn chơi nông trại: đăng kí rồi kết bạn với " + a.name + " (cấp " + a.level + ").";
        client.send(72, new StandInServer.Out().b(4).utf(text).bytes());
        return true;
    }
}
