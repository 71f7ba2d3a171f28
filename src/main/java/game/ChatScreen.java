package game;

/**
 * A chat with one user: the lines said so far and a field to write in; "Gửi" sends the text
 * (SendToFriendCommand). SessionHandler hands it the partner's messages while it is on top.
 */
public final class ChatScreen extends Dialog {
    /** The chat opened last; its partner is the one getPartnerId names. */
    private static ChatScreen current;
    /**
     * getPartnerId reads this on the most recently opened chat.
     */
    private final int partnerId;
    private final String partnerName;

    ChatScreen(int partnerId, String partnerName) {
        super(GameApp.defaultFont, 0, partnerName, false);
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.left = 10;
        // Leaves a 10 px margin on each side, e.g. 240 - 20 = 220.
        this.width = (GameCanvas.screenWidth - 20);
        TextField input = new TextField();
        input.height = (GameApp.defaultFont.getHeight() + 10);
        // The field is 20 px narrower than the dialog.
        input.width = (this.width - 20);
        this.addField(null, input);
        this.leftCommand = new SendToFriendCommand("G\u1eedi", input, partnerId, this);
        this.rightCommand = new DismissCommand(this, "\u0110\u00f3ng");
        // Set only once the chat is built, so getPartnerId names it until another chat opens.
        current = this;
    }

    /** The user the open chat is with; -1 when no chat was opened. */
    static int getPartnerId() {
        return current != null ? current.partnerId : -1;
    }

    /** Adds a line from the partner. */
    final void receive(String text) {
        // Each line starts with a newline and the partner's name, e.g. "\nB: hi".
        this.text = this.text + "\n" + this.partnerName + ": " + text;
    }
}
