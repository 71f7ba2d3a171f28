package game;

/**
 * The "Có" of the chat-on question (ChatToggleCommand, ToggleChatCommand): chat messages are
 * received again. Its statics are the hub's help entries; their text comes from the server (the
 * support request 72/2, which SessionHandler.onSmsRequest shows as the banner).
 */
public final class ChatOnAction implements Action {

    /**
     * The owner is not kept.
     */
    ChatOnAction(MenuAction owner) {
    }

    public final void execute() {
        // This flag is shared with ChatOffAction, so the last answer given wins.
        EventHub.enabled = true;
    }

    /**
     * Asks the server for the help text (HelpCommand2, ShowHelpCommand2, ShowHelpCommand,
     * ShowTipCommand, RefreshCommand2, ShowIntroCommand, ShowAboutCommand).
     */
    static void showHelp() {
        DialogManager.getInstance().showWaiting();
        // Lobby 2 is the support request whose reply is shown as the help banner.
        NetworkClient.getInstance().selectLobby(2);
    }

    /** Closes the menu and the pop-ups over the hub (FarmBackCommand). */
    static void back() {
        DialogManager.getInstance().closeAll();
    }
}
