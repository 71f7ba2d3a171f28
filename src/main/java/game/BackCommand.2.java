package game;

public final class BackCommand
        extends MenuAction {

    private final MainScreen owner;

    BackCommand(MainScreen screen, String string) {
        super(string);
        this.owner = screen;
    }

    public final void run() {
        this.owner.goBack();
    }
}
