package game;

public final class AutoSelectTask implements Action {

    private final GameScreen owner;

    AutoSelectTask(GameScreen parent) {
        this.owner = parent;
    }

    @Override
    public final void execute() {
        GameScreen.refreshItems(this.owner);

        // With null or empty items, page 1 always shows.
        if (GameScreen.getItems(owner) != null && GameScreen.getItems(owner).size() > 0) {
            // Reset an out-of-range selection
            if (owner.selectedIndex < 0 || owner.selectedIndex > GameScreen.getItems(owner).size() - 1) {
                owner.selectedIndex = 0;
                owner.selectedIndex = owner.findDefaultIndex();
            }

            // autoResume picks page 0; otherwise page 1.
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
