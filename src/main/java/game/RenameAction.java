package game;

// Menu action that removes the rename dialog and renames the selected entry
// of the friend list screen to the trimmed text of the input field.
public final class RenameAction extends MenuAction {

    RenameAction(FriendListScreen screen, String label, Dialog dialog, TextField host) {
        super(label);
        this.screen = screen;
        this.dialog = dialog;
        this.host = host;
    }

    public final void run() {
        // The dialog is removed before renaming, so dialogs the rename opens stay on top.
        DialogManager.getInstance().remove(this.dialog);

        // Trimmed, so whitespace-only input becomes an empty name.
        String newName = this.host.getText().trim();
        FriendListScreen.rename(this.screen, newName);

        // Replace the screen's cancel action after rename
        this.screen.cancelAction = new CancelRenameCommand(this, "Thôi");
    }

    static FriendListScreen getScreen(RenameAction action) {
        return action.screen;
    }

    private final FriendListScreen screen;

    private final Dialog dialog;

    private final TextField host;
}
