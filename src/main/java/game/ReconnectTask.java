package game;

// Action task that removes the active screen, resets the dialog stack,
// then sends slot 2 via ServerClient.
public final class ReconnectTask implements Action {

    ReconnectTask(HelpCommand helpCommand) {
    }

    public final void execute() {
        // Order: drop the active screen, clear the stack, then switch to lobby 2.
        DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
        DialogManager.getInstance().resetStack();
        NetworkClient.getInstance().selectLobby(2);
    }
}
