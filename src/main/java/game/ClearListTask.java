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
        ClearAllInfoCommand.unwrap(this.owner).lists[ClearAllInfoCommand.unwrap(this.owner).current].removeAllElements();
        ClearAllInfoCommand.unwrap(this.owner).setTab(ClearAllInfoCommand.unwrap(this.owner).current);
    }

    // private final ClearAllInfoCommand owner;
    private final ClearAllInfoCommand owner;
}
