package game;

// Action task that clears the current list and resets its active tab.
// Summary:
//   Calls lists[current].removeAllElements(), then setTab(current).
public final class ClearListTask implements Action {

    ClearListTask(ClearAllInfoCommand clearAllInfoCommand) {
        this.owner = clearAllInfoCommand;
    }

    // public void execute()
    public final void execute() {
        // a filtered tab: what it shows goes from the whole list (pendingItems) too
        InboxScreen inbox = ClearAllInfoCommand.unwrap(this.owner);
        for (int i = 0; inbox.showAll && i < inbox.lists[inbox.current].size(); i++) {
            inbox.pendingItems.removeElement(inbox.lists[inbox.current].elementAt(i));
        }
        ClearAllInfoCommand.unwrap(this.owner).lists[ClearAllInfoCommand.unwrap(this.owner).current].removeAllElements();
        ClearAllInfoCommand.unwrap(this.owner).setTab(ClearAllInfoCommand.unwrap(this.owner).current);
    }

    // private final ClearAllInfoCommand owner;
    private final ClearAllInfoCommand owner;
}
