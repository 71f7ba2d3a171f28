package game;

/**
 * What the login and the start share: the login form, the hub, the connect dialog, the "new"
 * marks of the inbox slots, and the two dialogs shown while connecting and logging in. Each of
 * those dialogs goes by two names, one object under both, so removing it by either name closes it:
 * connectingText is activeScreen and readyText is loadingDialog.
 */
public final class Texts {
    private static Texts instance;

    /** The login form LoadTask builds (LoginScreen2); getLoginScreen returns it. */
    public Screen loginScreen;
    /** The hub of the logged-in session. */
    public FarmScreen farmScreen;
    /** The connect dialog of the session, made by ConnectDialog.getInstance(). */
    public ConnectDialog connectScreen;

    public Dialog connectingText;
    public Dialog activeScreen;
    public Dialog readyText;
    public Dialog loadingDialog;

    /** Inbox slots with something new (SessionHandler marks slot 1 on a chat message). */
    public boolean[] slotActive = new boolean[4];

    private Texts() {
        // Made in LoadTask after the fonts are loaded.
        this.connectingText = new Dialog(GameApp.defaultFont, 0, "Xin chờ giây lát...", true);
        // One object under both names, so removing it by either name closes the same dialog.
        this.activeScreen = this.connectingText;
        this.readyText = new Dialog(GameApp.defaultFont, 0, "Xin chờ giây lát...", true);
        this.loadingDialog = this.readyText;
    }

    public static Texts getInstance() {
        // The dialogs use GameApp.defaultFont, so the first call must come after that font is set;
        // there is no synchronization.
        if (instance == null) {
            instance = new Texts();
        }
        return instance;
    }

    public static LoginScreen2 getLoginScreen() {
        return (LoginScreen2) getInstance().loginScreen;
    }

    /**
     * A session starts (after login): the hub is the farm screen, and the connect dialog, the
     * wardrobe list and the hub's farm of an earlier session are dropped.
     */
    public static void reset() {
        Texts texts = getInstance();
        // The instance is taken before FarmScreen.reset drops the earlier session's farm.
        texts.farmScreen = FarmScreen.getInstance();
        texts.connectScreen = null;
        // The flag is cleared together with the dropped dialog, so no earlier connect dialog still
        // counts as visible.
        ConnectDialog.visible = false;
        Cache.clear();
        FarmScreen.reset();
    }

    public final void setSlotActive(int slot, boolean active) {
        // Only slots 0 to 3 exist; any other index throws ArrayIndexOutOfBoundsException.
        this.slotActive[slot] = active;
    }

    public final void setFlag(int slot, boolean active) {
        setSlotActive(slot, active);
    }
}
