package game;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * The keys of the share text box: both close it; "Gửi" then sends its text as an SMS through
 * sms:// (LoginTask), which reports success or failure in a message.
 */
public final class ShareListener implements CommandListener {
    private final SessionHandler handler;

    ShareListener(SessionHandler handler) {
        this.handler = handler;
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        if (displayable instanceof ShareScreen) {
            ((ShareScreen) displayable).close();
            // The box is already closed for either key. Only OK ("Gửi") then sends; BACK just
            // returns to the game.
            if (command.getCommandType() == javax.microedition.lcdui.Command.OK) {
                NetworkClient.sendSms(((ShareScreen) displayable).getString(), "sms://",
                        new SmsSentListener(this.handler), new SmsFailedListener(this.handler));
            }
        }
    }
}
