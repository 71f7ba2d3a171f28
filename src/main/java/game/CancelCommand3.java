/*
 * Menu action that shows its LoginScreen2 again by calling show(true) on it.
 */
package game;

public final class CancelCommand3 extends MenuAction {
    private final LoginScreen2 owner;

    CancelCommand3(LoginScreen2 owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void run() {
        this.owner.show(true);
    }
}
