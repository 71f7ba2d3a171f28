package game;

/**
 * "Nâng cấp kho" of the storage menu: asks the server to enlarge the storage (confirm, 108); the
 * answer comes back as a message.
 */
public final class UpgradeStorageCommand extends Command {
    UpgradeStorageCommand(ShopMenuCommand owner, String label) {
        super(label);
    }

    UpgradeStorageCommand(ShopMenuCommand2 owner, String label) {
        super(label);
    }

    public final void execute() {
        // The waiting dialog goes up before the request, so it is showing while the answer is on
        // its way.
        DialogManager.getInstance().showWaiting();
        Session.getInstance().confirm();
    }
}
