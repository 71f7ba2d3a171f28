package game;

public final class SendLoginCommand
        extends MenuAction {

    private final ServerScreen screen;

    SendLoginCommand(ServerScreen serverScreen, String string) {
        super(string);
        this.screen = serverScreen;
    }

    public final void run() {
        GameController.getInstance().closeDialog();
        RequestSender.getInstance().request(ServerScreen.getListView(this.screen).selected.id, ServerScreen.getListView(this.screen).selected.port);
    }
}
