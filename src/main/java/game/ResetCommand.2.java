package game;

public final class ResetCommand
        implements Callback {

    ResetCommand() {
    }

    public final void run() {
        MainScreen.getInstance().restart();
    }
}
