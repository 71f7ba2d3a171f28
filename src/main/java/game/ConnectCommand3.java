/*
 * Menu action that shows the connecting text and makes the connect dialog the network client's
 * onConnected handler. It then resets the login screen and opens the connection, with the handler
 * already in place.
 */
package game;

public final class ConnectCommand3
        extends MenuAction {

    ConnectCommand3(ConnectDialog screen, String string) {
        super(string);
    }

    public final void run() {
        DialogManager.getInstance().show(Texts.getInstance().connectingText);
        NetworkClient.onConnected = ConnectDialog.getInstance();
        Texts.getLoginScreen().reset();
        NetworkClient.connect();
    }
}
