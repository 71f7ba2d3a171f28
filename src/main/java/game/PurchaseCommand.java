/*
 * Menu action that asks the player to confirm buying the item in the selected inventory slot,
 * showing its name and formatted price. Nothing happens when the owner's inventory is null or
 * empty. The confirm dialog is given a SyncStatusTask built from this command and the slot, which
 * can reach the FarmScreen through the static owner accessor.
 */
package game;

public final class PurchaseCommand extends MenuAction {
    private final FarmScreen owner;

    PurchaseCommand(FarmScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        if (FarmScreen.getInventory(this.owner) != null && !FarmScreen.getInventory(this.owner).isEmpty()) {
            InventorySlot inventorySlot = (InventorySlot) FarmScreen.getGrid(this.owner).getSelected();
            DialogManager.getInstance().showConfirm(new StringBuffer().append("Mua ").append(inventorySlot.item.name).append(" với giá ").append(Money.format((long) inventorySlot.item.price)).append("?").toString(), new SyncStatusTask(this, inventorySlot));
        }
    }

    static FarmScreen owner(PurchaseCommand purchaseCommand) {
        return purchaseCommand.owner;
    }
}
