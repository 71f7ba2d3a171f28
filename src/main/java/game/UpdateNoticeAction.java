/*
 * Menu command that shows a confirm dialog with a fixed notice text and an UpdateNoticeListener.
 * The listener can reach the owning screen through getOwner.
 */
package game;

public final class UpdateNoticeAction extends MenuCommand {
    private final LoginScreen owner;

    UpdateNoticeAction(LoginScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void run() {
        DialogManager.getInstance().showConfirm("C\u1eadp nh\u1eadt hack nhi\u1ec1u games kh\u00e1c t\u1ea1i www.gamezone.example", new UpdateNoticeListener(this));
    }

    /**
     * Static accessor for the owning LoginScreen.
     */
    static LoginScreen getOwner(final UpdateNoticeAction updateNoticeAction) {
        return updateNoticeAction.owner;
    }
}
