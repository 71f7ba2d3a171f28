package game;

/**
 * Set on the inbox at login: the tab the inbox turns to has been seen, so its "new" mark goes.
 * The form is not kept.
 */
public final class ConnectionHandler implements Action {

    ConnectionHandler(LoginScreen2 owner) {
    }

    public final void execute() {
        // Clears the slot of whichever tab is open when this runs.
        Texts.getInstance().setSlotActive(InboxScreen.getInstance().tabIndex, false);
    }
}
