package game;

public final class SelectSlotCommand extends MenuCommand {

    SelectSlotCommand(String label) {
        super(label);
    }

    @Override
    public final void run() {
        int selected = -1;

        // Pick the last non-empty slot
        for (int i = 0; i < 4; i++) {
            if (!MessageQueue.getInstance().slots[i].isEmpty()) {
                selected = i;
            }
        }

        // When all four slots are empty, slot 0 is chosen.
        if (selected != -1) {
            MessageQueue.getInstance().selectSlot(selected);
        } else {
            MessageQueue.getInstance().selectSlot(0);
        }

        MessageQueue.getInstance();
        DialogManager.getInstance().openDialog(MessageQueue.getInstance());

        // Flags 0-2 are cleared after the queue dialog has opened.
        for (int j = 0; j < 3; j++) {
            Texts.getInstance().setFlag(j, false);
        }
    }
}
