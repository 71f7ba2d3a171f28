package game;

public final class OpenListCommand extends MenuCommand {

    private final GameScreen owner;

    OpenListCommand(GameScreen parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        // The dialog is built fresh each time from the current friend info.
        ItemData friends = EventHub.friendInfo;
        FriendListDialog panel = new FriendListDialog(friends);
        DialogManager.getInstance().openDialog(panel);
    }
}
