/*
 * Action that empties the owner InboxScreen's menu when executed.
 */
package game;

public final class RefreshAction implements Action {
    private final InboxScreen owner;

    RefreshAction(InboxScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.menu.clear();
    }
}
