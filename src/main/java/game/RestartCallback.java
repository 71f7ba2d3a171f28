package game;

public final class RestartCallback
        implements Callback {

    RestartCallback() {
    }

    public final void run() {
        MainScreen.getInstance().restart();
    }
}
