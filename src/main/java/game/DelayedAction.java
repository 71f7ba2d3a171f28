package game;

public final class DelayedAction implements Action {
    private final FriendRequest request;
    private final int index;
    private final ParentScreen screen;

    DelayedAction(ParentScreen screen, FriendRequest request, int index) {
        this.screen = screen;
        this.request = request;
        this.index = index;
    }

    public final void execute() {
        // The command is sent before the screen is shown at index.
        NetworkSender.getInstance().sendCommand(request.friendId, 93);
        ParentScreen.show(screen, index);
    }
}
