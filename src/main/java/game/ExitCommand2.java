package game;

public final class ExitCommand2 extends Command {
    ExitCommand2(String string) {
        super(string);
    }

    public final void execute() {
        // Order: close the menu, send the exit request, then open the inventory with 4.
        ScreenManager.getInstance().closeMenu();
        GameRequests.getInstance().requestExit();
        InventoryScreen.getInstance().open(4);
    }
}
