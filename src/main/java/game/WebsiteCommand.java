package game;

/**
 * LoginScreen3's site link; its label is the site's name.
 */
public final class WebsiteCommand extends MenuAction {

    WebsiteCommand(LoginScreen3 owner, String label) {
        super(label);
    }

    public final void run() {
        // The label, the site's name, is what gets passed on to open.
        SiteLinkCommand.open(this.label);
    }
}
