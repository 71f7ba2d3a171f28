package game;

/**
 * The "Có" of the chat-off question: chat messages are no longer received.
 */
public final class ChatOffAction implements Action {
    /**
     * The owner is not kept. The flag alone switches chat off.
     */
    ChatOffAction(MenuAction owner) {
    }

    public final void execute() {
        EventHub.enabled = false;
    }
}
