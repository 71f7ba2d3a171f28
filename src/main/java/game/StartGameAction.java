package game;

public final class StartGameAction extends MenuCommand {
    private final MainMenuScreen owner;

    StartGameAction(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    /**
     * MessageBuffer's dirty flag decides which mode table selectedIndex reads from. Mode 0 waits
     * on the connect listener, mode 3 queues StartGameTask behind a loading screen, and any other
     * mode swaps in the select and back commands.
     */
    public final void run() {
        if (MessageBuffer.getInstance().dirty) {
            this.owner.selectedMode = MainMenuScreen.primaryModes[this.owner.selectedIndex];
        }
        else {
            this.owner.selectedMode = MainMenuScreen.secondaryModes[this.owner.selectedIndex];
        }
        if (this.owner.selectedMode == 0) {
            if (ConnectDialog.visible) {
                ScreenManager.getInstance().hide(ConnectDialog.getInstance());
            }
            else {
                ScreenManager.getInstance().closePopup();
                WaitScreen.getInstance().showProgress();
            }
            ConnectDialog.getInstance().setListener(new StartGameConnectListener(this));
            return;
        }
        if (this.owner.selectedMode == 3) {
            WaitScreen.getInstance().showLoading();
            ScreenManager.getInstance().closePopup();
            Scheduler.pendingTask = new StartGameTask(this);
            return;
        }
        this.owner.centerCommand = MainMenuScreen.createSelectCommand(this.owner);
        this.owner.rightCommand = MainMenuScreen.createBackCommand(this.owner);
    }
}
