package game;

import java.util.Vector;

/**
 * What PacketReceiver reports to the session: the connection's state and each decoded server
 * packet (its command number beside each method).
 */
public interface SessionCallbacks {

    /** Connected, or a hello reply other than 1: run the pending action or say hello. */
    void onConnected();

    /** The connect failed. */
    void fetchServerAddress();

    /** The connection dropped. */
    void onConnectionLost();

    /** -36 [1]: the hello was accepted. */
    void checkPendingActions();

    /** 3: logged in. */
    void onGameInfo(UserInfo info);

    /** 4. */
    void showMessage(String msg);

    /** 5: a chat message from a friend. */
    void onChatMessage(ChatMessage msg);

    /** 10. */
    void onBuyFailed(String msg);

    /** 35: the reply to register. */
    void onNickChecked(String userId, boolean available, String name, String password);

    /** 38: an avatar image. */
    void onAvatarImage(Avatar item);

    /** 39: the avatar list. */
    void onItemsLoaded(Vector items);

    /** 43. */
    void onBuySuccess();

    /** 44. */
    void onShopList(Vector shopList);

    /** 45/0. */
    void showError(String msg);

    /** 45/1 and 46. */
    void showInfo(String msg);

    /** 45/2. */
    void showViewDialog(String message, String action);

    /** 48. */
    void showDownloadDialog(String message, String action);

    /** 61. */
    void onStateChanged(byte state);

    /** 71. */
    void onGiftReceived(int type, String data);

    /** 72. */
    void onSmsRequest(byte type, String text);

    /** 73. */
    void onSendSms(byte type, String url, String phone);

    /** 76. */
    void clearRecords();
}
