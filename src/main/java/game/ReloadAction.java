package game;

// Menu action that calls reload() on its ShopScreen.
public final class ReloadAction extends MenuAction {

     ReloadAction(ShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }

    public final void run() {
        // The reload is delegated entirely to the ShopScreen given at construction.
        this.owner.reload();
    }

    private final ShopScreen owner;
}
