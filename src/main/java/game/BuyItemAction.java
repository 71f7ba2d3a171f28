/*
 * Buy command of a shop screen. It checks the selected item's required level and price against
 * EventHub.friendData. Given a positive quantity, it then closes every dialog and sends the
 * purchase through PacketSender2.
 */
package game;

public final class BuyItemAction extends MenuCommand {
    private final ShopScreen owner;

    BuyItemAction(ShopScreen screen, String s) {
        super(s);
        this.owner = screen;
    }

    public final void run() {
        // Both limits are inclusive: level 5 meets a requiredLevel of 5, and a price of 100 passes
        // when timestamp is 100.
        if (this.owner.selectedItem.requiredLevel <= EventHub.friendData.level && this.owner.selectedItem.price <= EventHub.friendData.timestamp) {
            // A blank or non-positive quantity returns silently, with no message shown.
            if (this.owner.quantityField.getText().trim().length() > 0 && this.owner.quantityField.getIntValue() > 0) {
                DialogManager.getInstance().closeAll();
                PacketSender2.getInstance().sendPlay(this.owner.selectedItem.itemId, this.owner.quantityField.getIntValue());
            }
            return;
        }
        DialogManager.getInstance().showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n ho\u1eb7c ch\u01b0a \u0111\u1ea1t \u0111\u1ebfn c\u1ea5p \u0111\u1ed9 c\u1ea7n thi\u1ebft.");
    }
}
