package game;

public final class OpenListCommand extends Command {
        
    private final FarmScreen screen;
        
    OpenListCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        // Builds a fresh list from Game.items on every use.
        ItemList ll = new ItemList(Game.items);
        Display.getInstance().show(ll);
    }
}
