/*
 * Puts the slot's item id in a one-element array and passes it to ItemSync.sync, together with the
 * owner taken from the command, on each execute.
 */
package game;

// Task that syncs the item of the given inventory slot.
public final class SyncStatusTask implements Action {

    SyncStatusTask(PurchaseCommand command, InventorySlot slot) {
        this.owner = command;
        this.result = slot;
    }

    public final void execute() {
        // The slot must hold an item, because its itemId is read here.
        int[] itemId = new int[]{this.result.item.itemId};
        ItemSync.sync(PurchaseCommand.owner(this.owner), itemId);

        if (this.result.item.position != PurchaseCommand.owner(this.owner).currentPosition && this.result.item.position != -1) {
            return;
        }

    }

    private final PurchaseCommand owner;

    private final InventorySlot result;
}
