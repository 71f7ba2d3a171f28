package game;

/**
 * "Bán tất cả" of the storage menu: sells everything in the storage, as the hub's SellCommand
 * does.
 */
public final class SellAllCommand extends Command {
    private final Client client;

    SellAllCommand(ShopMenuCommand owner, String label) {
        super(label);
        this.client = ShopMenuCommand.getMenu(owner);
    }

    SellAllCommand(ShopMenuCommand2 owner, String label) {
        super(label);
        this.client = ShopMenuCommand2.getOuter(owner);
    }

    public final void execute() {
        DialogManager.getInstance().show(this.client.getSellDialog());
        this.client.sellPending = true;
        Session.getInstance().sellAll();
    }
}
