package game;

/**
 * Runs when the activation SMS could not be sent.
 */
public final class SmsFailedListener implements Action {

    /**
     * The handler is not kept; the message is fixed text.
     */
    SmsFailedListener(SessionHandler handler) {
    }

    public final void execute() {
        DialogManager.getInstance().showMessage("Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS");
    }
}
