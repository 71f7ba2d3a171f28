package game;

// Action task that clears the current list and resets its active tab.
// Summary:
//   Calls lists[current].removeAllElements(), then setTab(current).
public final class ClearListTask implements Action {

    ClearListTask(ClearAllInfoCommand clearAllInfoCommand) {
        this.owner = clearAllInfoCommand;
    }

    public final void execute() {
        // a filtered tab: what it shows goes from the whole list (pendingItems) too
        InboxScreen inbox = ClearAllInfoCommand.getInbox(this.owner);
        // The filter flag is checked on every pass, and removal uses element equality, so
        // duplicates in pendingItems lose one copy each.
        for (int i = 0; inbox.filtered && i < inbox.lists[inbox.current].size(); i++) {
            inbox.pendingItems.removeElement(inbox.lists[inbox.current].elementAt(i));
        }
        // Emptied only after the pendingItems loop, which still needs its elements.
        inbox.lists[inbox.current].removeAllElements();
        inbox.setTab(inbox.current);
    }

    private final ClearAllInfoCommand owner;
}
