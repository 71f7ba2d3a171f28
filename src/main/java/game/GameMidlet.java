package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program. The canvas shows DialogManager, the only screen it knows; the splash goes on top
 * and loads the rest. exit() ends the program (ExitButton, QuitCommand).
 */
public final class GameMidlet extends MIDlet {
    private static GameMidlet instance;
    private boolean started;

    public GameMidlet() {
        // exit() goes through this, so it works only once the MIDlet has been made.
        instance = this;
    }

    protected final void startApp() {
        GameCanvas canvas = GameCanvas.getInstance();
        // The canvas is made current on every start, a resume included.
        Display.getDisplay(this).setCurrent(canvas);
        // startApp runs again after a pause; the frame thread and the layers are kept.
        if (this.started) {
            return;
        }
        this.started = true;
        // The screen is set before the splash is shown on it and before the frame loop starts.
        GameCanvas.setScreen(DialogManager.getInstance());
        DialogManager.getInstance().show(new SplashLogo());
        canvas.start(this);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        // Stops the frame loop after the current frame and drops the server connection.
        GameCanvas.running = false;
        if (NetworkClient.isConnected()) {
            ConnectionManager.getConnection().close();
        }
    }

    static void exit() {
        instance.destroyApp(true);
        // destroyApp runs first, since notifyDestroyed does not call it.
        instance.notifyDestroyed();
    }
}
