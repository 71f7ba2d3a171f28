/*
 * Menu action that ends the application by calling notifyDestroyed on the canvas's MIDlet.
 */
package game;

public final class ExitGameCommand extends MenuAction {
    ExitGameCommand(LoginScreen loginScreen, String label) {
        super(label);
    }

    public final void run() {
        GameCanvas.getInstance().midlet.notifyDestroyed();
    }
}
