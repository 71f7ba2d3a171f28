package game;

// Data class holding a single chat message (sender ID, sender name, text content).
// A simple DTO — no methods, just three fields.
public final class ChatMessage {

    /**
     * Compared against ChatScreen.getPartnerId() to decide whether a message is shown inline.
     */
    public int senderId;
    public String senderName;
    public String content;
}
