package game;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * The site link on the register form's menu; its label is the site's name.
 */
public final class SiteLinkCommand extends MenuAction {

    /**
     * The owner form is not kept; only the label matters, because it names the site.
     */
    SiteLinkCommand(LoginScreen2 owner, String label) {
        super(label);
    }

    public final void run() {
        open(this.label);
    }

    /** Opens www.<site> in the phone's browser, or shows the address where the phone has none. */
    static void open(String site) {
        String address = "www." + site;
        try {
            GameCanvas.getInstance().midlet.platformRequest("http://" + address);
        } catch (ConnectionNotFoundException e) {
            DialogManager.getInstance().showMessage(address);
        }
    }
}
