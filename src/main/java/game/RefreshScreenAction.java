package game;

// Menu action that refreshes the friend list screen.
public final class RefreshScreenAction extends MenuAction {

    RefreshScreenAction(FriendListScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        // Refreshing is done by the screen's static helper, which receives the instance.
        FriendListScreen.refresh(this.screen);
    }

    private final FriendListScreen screen;

}
