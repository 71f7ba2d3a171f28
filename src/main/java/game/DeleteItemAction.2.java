package game;

// Confirmation action created by DeleteFriendAction for the friend to delete.
public final class DeleteItemAction implements Action {

    DeleteItemAction(DeleteFriendAction owner, ItemData item) {
        this.owner = owner;
        this.item = item;
    }

    // public void execute()
    public final void execute() {
    }

    // private final ItemData item;
    private final ItemData item;

    // private final DeleteFriendAction owner;
    private final DeleteFriendAction owner;
}
