package game;

public final class GoHomeCommand extends Command {
        
    GoHomeCommand(FarmScreen screen, String label) {
        super(label);
    }

    /**
     * Closes the display, logs out, then shows the login form.
     */
    public final void execute() {
        DialogManager.getInstance().showWaiting();
        Session.getInstance().logout();
        DialogManager.getInstance().show(Texts.getLoginScreen());
    }
}
