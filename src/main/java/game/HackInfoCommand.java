package game;

/**
 * "Thông Tin Hack": tells where the hacked games are, the lines the login form shows under its
 * fields.
 */
public final class HackInfoCommand extends MenuAction {
    private final String site;

    HackInfoCommand(LoginScreen2 owner, String label) {
        super(label);
        // The owner only picks which line is shown; it is not kept.
        this.site = "Tại FunPortal.Example";
    }

    HackInfoCommand(LoginScreen3 owner, String label) {
        super(label);
        this.site = "Tại GameHub.Example";
    }

    public final void run() {
        DialogManager.getInstance().showMessage("Kho Games Hack Crack " + this.site);
    }
}
