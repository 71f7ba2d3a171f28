/*
 * Deferred action built with a friend request and a screen index. When executed, it sends command
 * 93 with the request's friendId and then switches the farm screen to that index.
 */
package game;

public final class DelayedAction implements Action {
    private final FriendRequest request;
    private final int index;
    private final FarmScreen screen;

    DelayedAction(FarmScreen screen, FriendRequest request, int index) {
        this.screen = screen;
        this.request = request;
        this.index = index;
    }

    public final void execute() {
        PacketSender2.getInstance().sendCommand(request.friendId, 93);
        screen.setScreen(index);
    }
}
