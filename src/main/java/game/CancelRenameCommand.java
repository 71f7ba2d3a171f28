package game;

/**
 * "Thôi" after a rename: gives the entry its old name back and the screen its usual back key.
 */
public final class CancelRenameCommand extends MenuAction {
    private final RenameAction owner;

    CancelRenameCommand(RenameAction owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        // The restore goes through the rename's screen, which the owner supplies.
        FriendListScreen.undoRename(RenameAction.getScreen(this.owner));
    }
}
