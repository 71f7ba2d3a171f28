package game;

public final class StartGameCommand extends Command {
        
    StartGameCommand(FarmScreen screen, String label) {
        super(label);
    }

    public final void execute() {
        // Items are read before the branch, so both paths hand the same data to the task.
        ItemData itemData = Game.items; 
        if (Session.loggedIn) {
            Display.getInstance().remove(Session.getLoader());
        } else {
            Display.getInstance().close();
            ServerManager.getInstance().startGame();
        }
        // Runs on both paths, after the loader is removed or the game is started.
        Session.getLoader().connect(new ItemActionTask(this, itemData));
    }
}
