package game;

/**
 * LoginScreen3's inbox callback, as ConnectionHandler for the form in use: the tab the inbox
 * turns to loses its "new" mark. The form is not kept.
 */
public final class LoginScreenCallback implements Action {

    /**
     * The owner is not stored; execute() reads only the Texts and InboxScreen singletons.
     */
    LoginScreenCallback(LoginScreen3 owner) {
    }

    public final void execute() {
        Texts.getInstance().setSlotActive(InboxScreen.getInstance().tabIndex, false);
    }
}
