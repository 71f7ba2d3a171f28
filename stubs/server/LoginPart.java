package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The login form's requests beside log-in and register (those are the core's): the texts the
 * server holds by kind (72 [byte kind] -> 72 [kind, UTF text]; kind 2 is the support text) and the
 * SMS the phone sends to activate an account or to get its password back (73 [1] -> 73 [1, UTF
 * syntax, UTF number]: the phone sends the syntax up to its "?" followed by the account's id or
 * name, to the number).
 */
public final class LoginPart implements StandInServer.Part {
    public static final String SUPPORT_TEXT = "Hỗ trợ khách hàng: 1900 0000 (8h - 22h)";
    public static final String SMS_SYNTAX = "FP KH ?";
    public static final String SMS_NUMBER = "8100";

    /** The texts this part answers 72 with, by kind; other kinds are left to the other parts. */
    private final Map<Integer, String> texts = new HashMap<Integer, String>();

    LoginPart() {
        this.texts.put(2, SUPPORT_TEXT);
    }

    public boolean handle(StandInServer server, StandInServer.Client client, StandInServer.Frame frame)
            throws IOException {
        DataInputStream in = frame.reader();
        if (frame.command == 72 && frame.payload.length > 0) {
            int kind = in.readByte();
            String text = this.texts.get(kind);
            if (text == null) {
                return false;
            }
            client.send(72, new StandInServer.Out().b(kind).utf(text).bytes());
            return true;
        }
        if (frame.command == 73 && frame.payload.length > 0) {
            int kind = in.readByte();
            if (kind != 1) {
                return false;
            }
            client.send(73, new StandInServer.Out().b(kind).utf(SMS_SYNTAX).utf(SMS_NUMBER).bytes());
            return true;
        }
        return false;
    }
}
