package game;

/**
 * "Đổi avatar": asks the server for the avatars (39); onItemsLoaded shows them in the shop.
 */
public final class ChangeAvatarCommand extends MenuCommand {
    /**
     * The inbox is not kept.
     */
    ChangeAvatarCommand(InboxScreen inbox, String label) {
        super(label);
    }

    public final void run() {
        // Set before the request so the shop knows the list is awaited.
        ShopScreen.getInstance().pending = true;
        DialogManager.getInstance().showWaiting();
        NetworkClient.getInstance().requestAvatarList();
    }
}
