package game;

/**
 * "Bán tất cả" of the storage menu: sells everything in the storage, as the hub's SellCommand
 * does.
 */
public final class SellAllCommand extends Command {
    SellAllCommand(ShopMenuCommand owner, String label) {
        super(label);
    }

    SellAllCommand(ShopMenuCommand2 owner, String label) {
        super(label);
    }

    public final void execute() {
        // Runs a SellCommand with no owner, under this key's label.
        new SellCommand(null, this.label).run();
    }
}
