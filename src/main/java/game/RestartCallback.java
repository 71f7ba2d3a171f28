/*
 * Callback whose execute puts the login screen back into its splash state.
 */
package game;

public final class RestartCallback
        implements Action {

    RestartCallback() {
    }

    public final void execute() {
        Texts.getLoginScreen().reset();
    }
}
