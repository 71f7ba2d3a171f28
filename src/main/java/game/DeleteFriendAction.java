package game;

// Deletes a selected friend from the list.
// Summary:
//   If a friend is selected (friends non-null and non-empty), shows a confirmation
//   dialog "Xóa <name> khỏi danh sách bạn bè?" that runs a DeleteItemAction.
public final class DeleteFriendAction extends MenuAction {

    DeleteFriendAction(FriendListScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    // Shows the confirmation dialog "Xóa <name> khỏi danh sách bạn bè?".
    public final void run() {
        // With no friends the press does nothing and no dialog appears.
        if (this.screen.friends == null || this.screen.friends.isEmpty()) {
            return;
        }

        // Captured now, so the confirmation deletes this entry even if the selection changes while
        // the dialog is open.
        ItemData itemToDelete = (ItemData) this.screen.friends.elementAt(this.screen.selectedIndex);
        DialogManager.getInstance().show("Xóa " + itemToDelete.playerName + " khỏi danh sách bạn bè?",
                new DeleteItemAction(this, itemToDelete));
    }

    // Returns the FriendListScreen the action is bound to.
    static FriendListScreen getScreen(DeleteFriendAction deleteFriendAction) {
        // Lets DeleteItemAction reach the screen after confirmation.
        return deleteFriendAction.screen;
    }

    private final FriendListScreen screen;
}
