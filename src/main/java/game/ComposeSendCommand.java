package game;

/**
 * "Gửi" of the message dialog (MessageCommand): the same as SendMessageCommand.
 */
public final class ComposeSendCommand extends MenuCommand {
    private final SendMessageCommand send;

    ComposeSendCommand(String label, TextField field, Dialog dialog) {
        super(label);
        // Every run goes to this one SendMessageCommand, built from the same label, field and
        // dialog.
        this.send = new SendMessageCommand(label, field, dialog);
    }

    public final void run() {
        this.send.run();
    }
}
