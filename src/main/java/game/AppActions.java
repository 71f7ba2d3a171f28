package game;

/**
 * The actions of the hub's label-only commands and of the exit callback.
 */
public final class AppActions {

    /**
     * Only statics here, so no instance is ever made.
     */
    private AppActions() {
    }

    /** Ends the program (ExitAction, InitActionTask). */
    static void exit() {
        GameMidlet.exit();
    }

    /** The help text, which the server sends (HelpCommand3, ActionHCommand). */
    static void showHelp() {
        ChatOnAction.showHelp();
    }

    /** The hub's page 2, the list of its plots and animals (OptionCommand, OpenFooCommand). */
    static void showOptions() {
        // The pop-ups are closed first so that page 2 is not left under them.
        DialogManager.getInstance().closeAll();
        FarmScreen.getInstance().setScreen(2);
    }

    /** Opens the site with the newer version (UpdateCommand, ClearCacheCommand). */
    static void openUpdate() {
        SiteLinkCommand.open("downloads.example");
    }
}
