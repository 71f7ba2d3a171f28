/*
 * Menu action that keeps the client passed at construction and disconnects that client when run.
 */
package game;

public final class DisconnectCommand extends MenuAction {
    private final Client client;

    DisconnectCommand(Client client, String title) {
        super(title);
        this.client = client;
    }

    public void run() {
        client.disconnect();
    }
}
