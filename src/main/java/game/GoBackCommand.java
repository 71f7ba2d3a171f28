package game;

public final class GoBackCommand
        extends MenuAction {

    private final MainScreen owner;

    GoBackCommand(MainScreen screen, String string) {
        super(string);
        this.owner = screen;
    }

    public final void run() {
        this.owner.goBack();
    }
}
