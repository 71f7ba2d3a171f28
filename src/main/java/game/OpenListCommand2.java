package game;

public final class OpenListCommand2 extends Command {
        
    private final FarmScreen screen;
        
    OpenListCommand2(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        // Builds a fresh list from EventHub.friendInfo on every use.
        ItemDetailDialog dialog = new ItemDetailDialog(EventHub.friendInfo);
        // The dialog is handed to DialogManager; this command keeps no reference to it.
        DialogManager.getInstance().show(dialog);
    }
}
