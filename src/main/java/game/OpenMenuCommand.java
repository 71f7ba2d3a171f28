package game;

public final class OpenMenuCommand extends Command {
    OpenMenuCommand(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().closeMenu();
        GameRequests.getInstance().requestMenu();
        // Installs the response handler right after sending the menu request.
        BaseHandler.pending = new MenuResponseHandler(this);
        InventoryScreen.getInstance().open(1);
    }
}
