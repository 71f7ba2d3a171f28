package game;

// Side-menu page navigation action — goes to previous page.
// Summary:
//   Calls FriendListScreen.prevPage on the screen.
public final class PrevPageAction extends MenuAction {

    PrevPageAction(FriendListScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        // Paging is done by the screen's static helper, which receives the instance.
        FriendListScreen.prevPage(this.screen);
    }

    private final FriendListScreen screen;

}
