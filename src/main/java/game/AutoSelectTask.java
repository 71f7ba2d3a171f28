/*
 * Action that refreshes the FarmScreen list and then picks a page. It shows page 0 when the list
 * has items and autoResume is set, and page 1 otherwise.
 */
package game;

public final class AutoSelectTask implements Action {

    private final FarmScreen owner;

    AutoSelectTask(FarmScreen parent) {
        this.owner = parent;
    }

    @Override
    public final void execute() {
        FarmScreen.refreshList(this.owner);

        if (FarmScreen.getItems(owner) != null && FarmScreen.getItems(owner).size() > 0) {
            // Reset an out-of-range selection
            if (owner.selectedIndex < 0 || owner.selectedIndex > FarmScreen.getItems(owner).size() - 1) {
                owner.selectedIndex = 0;
                // An index of 5 with 3 items (valid range 0 to 2) is out of range, so it is
                // replaced by whatever findDefaultIndex returns.
                owner.selectedIndex = owner.findDefaultIndex();
            }

            if (owner.autoResume) {
                owner.showPage(0);
            } else {
                owner.showPage(1);
            }

        } else {
            owner.showPage(1);
        }
    }
}
