package game;

/**
 * The "Có" of the picker's update notice: UpdateAction opens the page of the other games.
 */
public final class UpdateNoticeListener implements Action {
    private final UpdateNoticeAction action;

    UpdateNoticeListener(UpdateNoticeAction action) {
        this.action = action;
    }

    public final void execute() {
        // Each press builds a fresh UpdateAction on the notice's owner, always labelled "Có".
        new UpdateAction(UpdateNoticeAction.getOwner(this.action), "Có").run();
    }
}
