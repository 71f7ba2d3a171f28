package game;

/**
 * "Chọn" of the friends side panel: visits the selected friend's farm, as HarvestAction does
 * from the friend list.
 */
public final class ChooseCommand extends MenuAction {
    private final AnimalListPanel panel;

    ChooseCommand(AnimalListPanel panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void run() {
        // An empty panel has no selection, and elementAt would throw.
        if (this.panel.items.isEmpty()) {
            return;
        }
        ItemData friend = (ItemData) this.panel.items.elementAt(this.panel.selectedIndex);
        DialogManager.getInstance().show(Texts.getInstance().farmScreen);
        // State 11 harvests the friend's farm. Any other state sends the friend's id through
        // sendPlayId.
        if (EventHub.state == 11) {
            FarmSender.getInstance().harvest(friend.id);
        } else {
            PacketSender2.getInstance().sendPlayId(friend.id);
        }
        ItemList.getInstance().resetFlags();
    }
}
