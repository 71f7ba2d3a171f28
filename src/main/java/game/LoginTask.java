package game;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.OutputConnection;

/**
 * Sends a text message to an sms:// address on its own thread, then runs the success or the
 * failure action. Without a messaging API on the phone the address cannot be opened, and the
 * failure action runs.
 */
public final class LoginTask implements Runnable {
    private final String url;
    private final String text;
    private final Action onSuccess;
    private final Action onFailure;

    LoginTask(String url, String text, Action onSuccess, Action onFailure) {
        this.url = url;
        this.text = text;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        boolean sent = false;
        javax.microedition.io.Connection connection = null;
        try {
            // Opening an address the phone cannot handle throws and ends in the catch, so
            // onFailure runs.
            connection = Connector.open(this.url, Connector.WRITE);
            // A connection that gives no output stream leaves sent false, so onFailure runs.
            if (connection instanceof OutputConnection) {
                OutputStream out = ((OutputConnection) connection).openOutputStream();
                out.write(this.text.getBytes("UTF-8"));
                out.close();
                sent = true;
            }
        } catch (Exception e) {
            // no sms:// support, refused, or not allowed
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
        // Exactly one action runs, after the connection is closed; a null action is skipped.
        Action done = sent ? this.onSuccess : this.onFailure;
        if (done != null) {
            done.execute();
        }
    }
}
