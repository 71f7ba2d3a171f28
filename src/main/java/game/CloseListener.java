/*
 * Action that, when executed, asks the shared client instance to close.
 */
package game;

public final class CloseListener implements Action {

    CloseListener() {}

    public void execute() {
        Client.getInstance().close();
    }

}
