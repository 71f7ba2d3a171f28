package game;

// Logout action.
// Summary:
//   Resets the dialog stack, calls Session.getInstance().logout(), then sets the friend list mode to 2.
public final class LogoutAction extends MenuAction {

    LogoutAction(FarmScreen parentScreen, String label) {
        super(label);
    }

    public final void run() {
        // The stack is reset before logout, and the friend list mode is set afterwards.
        DialogManager.getInstance().resetStack();
        Session.getInstance().logout();
        FriendListScreen.getInstance().setMode(2);
    }
}
