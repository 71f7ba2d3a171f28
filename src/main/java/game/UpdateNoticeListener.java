package game;

/**
 * The "Có" of the picker's update notice: opens the page of the other games.
 */
public final class UpdateNoticeListener implements Action {
    private final UpdateNoticeAction action;

    UpdateNoticeListener(UpdateNoticeAction action) {
        this.action = action;
    }

    public final void execute() {
        LoginScreen.checkUpdate(UpdateNoticeAction.getOwner(this.action));
    }
}
