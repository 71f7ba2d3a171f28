package game;

// Side-menu page navigation action — advances to the next page.
// Summary:
//   Calls FriendListScreen.nextPage on the screen.
public final class NextPageAction extends MenuAction {

    NextPageAction(FriendListScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        // Paging is done by the screen's static helper, which receives the instance.
        FriendListScreen.nextPage(this.screen);
    }

    private final FriendListScreen screen;

}
