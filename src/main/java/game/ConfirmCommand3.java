/*
 * Menu action that equips the item in the selected inventory slot on the owner FarmScreen and then
 * refreshes its view. Nothing happens when the inventory is null or empty. An item whose ownerId
 * differs from the screen's playerId is refused with a message, unless its ownerId is -1, which
 * passes the check.
 */
package game;

public final class ConfirmCommand3 extends MenuAction {
    private final FarmScreen owner;

    ConfirmCommand3(FarmScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        if (FarmScreen.getInventory(this.owner) != null && !FarmScreen.getInventory(this.owner).isEmpty()) {
            InventorySlot inventorySlot = (InventorySlot) FarmScreen.getGrid(this.owner).getSelected();
            if (inventorySlot.item.ownerId != this.owner.playerId && inventorySlot.item.ownerId != -1) {
                DialogManager.getInstance().showMessage("Bạn không thể thử đồ của người khác giới.");
                return;
            }
            FarmScreen.equip(this.owner, inventorySlot.item);
            FarmScreen.refreshView(this.owner);
        }
    }
}
