package game;

// Sends a request for the currently selected friend.
// Gets the selected ItemData from FriendListScreen.friends, then sends it through
// FarmSender (state==11) or PacketSender2 (otherwise).
public final class HarvestAction extends MenuAction {

    HarvestAction(FriendListScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void run() {
        if (!this.screen.friends.isEmpty()) {
            // The waiting dialog is shown before the request goes out.
            DialogManager.getInstance().show(Texts.getInstance().farmScreen);
            ItemData friend = (ItemData) this.screen.friends.elementAt(this.screen.selectedIndex);

            // State 11 routes through FarmSender; every other state uses PacketSender2.
            if (EventHub.state == 11) {
                FarmSender.getInstance().harvest(friend.id);
            } else {
                PacketSender2.getInstance().sendPlayId(friend.id);
            }

            // Flags are reset after either send path.
            ItemList.getInstance().resetFlags();
        }
    }

    private final FriendListScreen screen;
}
