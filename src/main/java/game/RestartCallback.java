package game;

public final class RestartCallback
        implements Action {

    RestartCallback() {
    }

    public final void execute() {
        MainScreen.getInstance().restart();
    }
}
