package game;

/**
 * Runs when the activation SMS went out.
 */
public final class SmsSentListener implements Action {

    /**
     * The handler is not kept; the message is fixed text.
     */
    SmsSentListener(SessionHandler handler) {
    }

    public final void execute() {
        DialogManager.getInstance().showMessage("Đã gửi tin nhắn thành công.");
    }
}
