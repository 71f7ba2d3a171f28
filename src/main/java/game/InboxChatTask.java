package game;

import java.util.Vector;

/**
 * Waits for the friend list that openChatView asked for, then opens the chat with the sender of
 * the selected message, under the name the friend list gives that user.
 */
public final class InboxChatTask implements ResultListener {
    private final InboxScreen inbox;

    InboxChatTask(InboxScreen inbox) {
        this.inbox = inbox;
    }

    public final void onResult(Object result) {
        InboxMessage message = this.inbox.getSelected();
        // No selection: the wait dialog goes and nothing opens.
        if (message == null) {
            DialogManager.getInstance().remove(DialogManager.waitDialog);
            return;
        }
        // The title stands in when the sender is not in the friend list.
        String name = message.title;
        Vector friends = (Vector) result;
        for (int i = 0; i < friends.size(); i++) {
            ItemData friend = (ItemData) friends.elementAt(i);
            if (friend.userId == message.userId) {
                name = friend.playerName;
                break;
            }
        }
        ChatScreen chat = new ChatScreen(message.userId, name);
        // The message is put in the new chat before the chat is shown.
        chat.receive(message.body);
        DialogManager.getInstance().show(chat);
    }
}
