package game;

/**
 * The "Có" of the chat-on question (ChatToggleCommand, ToggleChatCommand): chat messages are
 * received again. Its statics are the hub's help entries; their text comes from the server (the
 * support request 72/2, which SessionHandler.onSmsRequest shows as the banner).
 */
public final class ChatOnAction implements Action {

    ChatOnAction(MenuAction owner) {
    }

    public final void execute() {
        EventHub.enabled = true;
    }

    /** Asks the server for the help text (HelpCommand2, ShowHelpCommand2). */
    static void showHelp() {
        DialogManager.getInstance().showWaiting();
        NetworkClient.getInstance().selectLobby(2);
    }

    /** The guide (ShowHelpCommand): the server's help text. */
    static void showGuide() {
        showHelp();
    }

    /** The tip (ShowTipCommand, RefreshCommand2): the server's help text. */
    static void showTip() {
        showHelp();
    }

    /** The introduction (ShowIntroCommand, ShowAboutCommand): the server's help text. */
    static void showIntro() {
        showHelp();
    }

    /** Closes the menu and the pop-ups over the hub (FarmBackCommand). */
    static void back() {
        DialogManager.getInstance().closeAll();
    }

    /** Ends the program (LeaveCommand, ExitCommand). */
    static void exit() {
        AppActions.exit();
    }
}
