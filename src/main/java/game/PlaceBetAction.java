/*
 * Bet command: reads a positive amount from the screen's bet field and stores it in the static
 * BetScreen.betAmount. It sends the amount with the selected position only if it does not exceed
 * EventHub.friendData.timestamp.
 */
package game;

public final class PlaceBetAction extends MenuCommand {
    private final BetScreen owner;

    PlaceBetAction(BetScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        // Blank or non-positive input does nothing, with no message.
        if (this.owner.betField.getText().trim().length() > 0 && this.owner.betField.getIntValue() > 0) {
            // betAmount is stored before the check, so a rejected amount still remains in it.
            BetScreen.betAmount = this.owner.betField.getIntValue();
            // Equal values pass: an amount of 100 is sent when timestamp is 100.
            if (BetScreen.betAmount <= EventHub.friendData.timestamp) {
                DialogManager.getInstance().showWaiting();
                PacketSender.getInstance();
                PacketSender.sendBet(this.owner.positions[BetScreen.getSelectedPosition(this.owner)], BetScreen.betAmount);
            }
            else {
                DialogManager.getInstance().showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 \u0111\u1eb7t c\u01b0\u1ee3c.");
            }
        }
    }
}
