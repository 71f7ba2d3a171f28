/*
 * Shows a confirmation dialog with a fixed promotional text; the answer goes to a PromoCallback
 * that holds this command.
 */
package game;

public final class PromoCommand extends Command {
        
    private final FarmScreen screen;
        
    PromoCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        String message = "Cập nhật hack nhiều games khác tại www.portal.example";
        
        DialogManager.getInstance().showConfirm(message, new PromoCallback(this));
    }
}
