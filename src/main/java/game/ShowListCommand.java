/*
 * Menu command that opens, through DialogManager, the list that RequestDialog.getList returns for
 * the owning dialog.
 */
package game;

public final class ShowListCommand extends MenuCommand {

    private final RequestDialog owner;

    ShowListCommand(RequestDialog parent, String label) {
        super(label);
        this.owner = parent;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().openDialog(RequestDialog.getList(owner));
    }
}
