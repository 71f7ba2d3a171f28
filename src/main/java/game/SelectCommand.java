/*
 * Menu action that sends a play request for the selected item and then closes the dialog. Tabs 1
 * and 2 send the quantity panel's value and tab 0 always sends 1; on any other tab nothing is sent
 * and the dialog stays open.
 */
package game;

public final class SelectCommand extends MenuAction {
    private final ItemDetailScreen screen;

    SelectCommand(ItemDetailScreen screen, String text) {
        super(text);
        this.screen = screen;
    }

    public final void run() {
        switch (screen.tab) {
            case 1:
            case 2:
                PacketSender2.getInstance().sendPlay(ItemDetailScreen.selectedItemOf(screen).itemId, screen.quantityPanel.getValue());
                DialogManager.getInstance().close();
                break;
            case 0:
                PacketSender2.getInstance().sendPlay(ItemDetailScreen.selectedItemOf(screen).itemId, 1);
                DialogManager.getInstance().close();
        }
    }
}
