/*
 * Turns server and connection events into dialog changes, shared game state and outgoing requests.
 * fetchServerAddress reads a host:port over HTTP and connects. onConnected or checkPendingActions
 * then runs the one-shot NetworkClient.onConnected callback and clears it. The connecting flag is
 * set just before a connect and cleared when checkPendingActions lets a waiting login step go on;
 * while it is set, fetchServerAddress shows the failure message instead of fetching.
 * connectingDialog is shared by all instances: cinitclone builds it at class load and clears drops
 * it.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.HttpConnection;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;

/**
 * SessionHandler — Central event handler for all server messages.
 *
 * <p>Handles login success/failure, state changes, chat, items, shop, SMS, and more.</p>
 */
public final class SessionHandler implements SessionCallbacks {

    static {
        Static.regClass(25);
        // Runs at class load, so connectingDialog exists before fetchServerAddress or
        // checkPendingActions use it.
        cinitclone();
    }

    private boolean connecting = false;

    private static Dialog connectingDialog;

    /**
     * A pending callback takes the place of sending client info and is cleared, so it runs only
     * once.
     */
    public final void onConnected() {
        if (NetworkClient.onConnected != null) {
            NetworkClient.onConnected.execute();
            NetworkClient.onConnected = null;
            return;
        }

        NetworkClient.getInstance().sendClientInfo(DialogManager.DEFAULT_TEXT, DialogManager.DEFAULT_TEXT);
    }

    public final void fetchServerAddress() {
        DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
        if (!DialogManager.contains(Texts.getInstance().connectScreen)) {
            NetworkClient.onConnected = null; // what waited for this connect is dropped with it
        }

        // An address is fetched only while the connect screen is in the dialog stack.
        if (DialogManager.contains(Texts.getInstance().connectScreen)) {
            if (!this.connecting) {
                try {
                    Dialog addressDialog = new Dialog(GameApp.boldFont, 0, "Đổi địa chỉ...", true);
                    DialogManager.getInstance().show(addressDialog);
                    // A non-200 status, a read error or a bad response below each raise
                    // IOException, and the catch turns that into the failure dialog.
                    HttpConnection connection = (HttpConnection) Connector.open(Connection.pointUrl("http://ip.farmserver.example/farm.txt"));
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "//text plain");
                    connection.setRequestProperty("Connection", "close");
                    if (connection.getResponseCode() != 200) {
                        connection.close();
                        throw new IOException();
                    }

                    String response = "";
                    InputStream stream = connection.openInputStream();
                    // getLength is -1 when no length is sent. In that case, as with 0, the body is
                    // not read, the response stays empty and the separator check fails.
                    int length = (int) connection.getLength();
                    if (length > 0) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[256];
                        int remaining = length;
                        // Reads at most the declared length, 256 bytes at a time, and stops early
                        // at the end of the stream.
                        while (remaining > 0) {
                            int read = stream.read(chunk, 0, Math.min(chunk.length, remaining));
                            if (read == -1) {
                                break;
                            }
                            buffer.write(chunk, 0, read);
                            remaining -= read;
                        }
                        response = new String(buffer.toByteArray());
                    }
                    stream.close();
                    connection.close();

                    // The response has the form "host:port"
                    int separator = response.indexOf(":");
                    // Rejects a response with no colon (-1) or an empty host (0). For abc:5000 the
                    // separator is 3, the host is abc and the port is 5000.
                    if (separator <= 0) {
                        throw new IOException();
                    }

                    int port;
                    try {
                        port = Integer.parseInt(response.substring(separator + 1));
                    } catch (NumberFormatException e) {
                        throw new IOException();
                    }

                    // A port outside 1..65535 fails the same way an unreachable server does.
                    if (port < 1 || port > 65535) {
                        throw new IOException();
                    }

                    // The address is stored only after every check passes, so a bad response
                    // leaves the old one in place.
                    NetworkClient.address = response.substring(0, separator);
                    NetworkClient.port = port;
                    DialogManager.getInstance().remove(addressDialog);
                    DialogManager.getInstance().show(connectingDialog);
                    this.connecting = true; // before the connect, whose failure may come back at once
                    NetworkClient.connect();
                } catch (IOException e) {
                    DialogManager.getInstance().closeCurrent();
                    DialogManager.getInstance().show(new Dialog(GameApp.plainFont, 0,
                            "Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS", false));
                }
            } else {
                // A fetch while an earlier connect is still marked in progress shows the failure
                // message instead of starting another.
                DialogManager.getInstance().closeCurrent();
                Dialog failedDialog = new Dialog(GameApp.plainFont, 0, "Kết nối thất bại. Xin kiểm tra cấu hình WiFi/GPRS",
                        false);
                DialogManager.getInstance().show(failedDialog);
            }
        }

    }

    public final void onConnectionLost() {
        LoginScreen2 loginScreen = Texts.getLoginScreen();
        // The login screen goes up first with its menu hidden, and the connection-lost notice is
        // shown after it.
        DialogManager.getInstance().show(loginScreen);
        loginScreen.showMenu(false);
        Dialog lostDialog = new Dialog(GameApp.plainFont, 0, "Mất kết nối", false);
        DialogManager.getInstance().show(lostDialog);
    }

    public final void showMessage(String msg) {
        Dialog dialog = new Dialog(GameApp.plainFont, 0, msg, false);
        // The loading dialog is removed before the message is shown.
        DialogManager.getInstance().remove(Texts.getInstance().loadingDialog);
        DialogManager.getInstance().show(dialog);
    }

    public final void onGameInfo(UserInfo info) {
        LoginScreen2 loginScreen = Texts.getLoginScreen();
        loginScreen.clearMessages();

        // Clears the active flag of slots 0 through 3 before the new session starts.
        for (int i = 0; i < 4; ++i) {
            Texts.getInstance().setSlotActive(i, false);
        }

        ItemData data = new ItemData();
        data.id = info.id;
        // The name comes from the login field, not from the server. Wins, losses and money are
        // stored in the slot, rank and timestamp fields.
        data.playerName = loginScreen.userField.getText().trim();
        data.level = info.level;
        data.slot = info.wins;
        data.rank = info.losses;
        data.timestamp = info.money;
        data.iconId = info.avatarId;
        EventHub.friendData = data;
        DialogManager.getInstance().remove(Texts.getInstance().loadingDialog);
        DialogManager.getInstance().show(new LoginScreen());
        Texts.reset();
        Session.getInstance().start();
        EventHub.loadFriendIds();
    }

    public final void onStateChanged(byte state) {
        // The state is stored before the switch, so every value gets recorded. HarvestAction and
        // ShowScreenAction branch on this field.
        EventHub.state = state;
        switch (state) {
            case 10:
                FarmScreen.getInstance().active = false;
                PacketSender2.getInstance().sendPing();
                return;
            case 11:
                // Case 11 falls through to the return. Any state other than 10 or 11 is only
                // recorded.
                FarmSender.getInstance().sendCancel();
            default:
                return;
        }
    }

    public final void onNickChecked(String userId, boolean available, String name, String password) {
        LoginScreen2 loginScreen = Texts.getLoginScreen();
        DialogManager.getInstance().remove(Texts.getInstance().loadingDialog);
        if (!available) {
            DialogManager.getInstance().showInfo("Tên này đã được sử dụng. Xin chọn tên khác.");
        } else {
            Action registerTask = new RegisterTask(this, name, password, userId, loginScreen);
            // When loginScreen.state is 2, registration runs at once. Otherwise the register task
            // is handed to the Ok action of an activation prompt.
            if (loginScreen.state != 2) {
                Dialog activateDialog = new Dialog(GameApp.boldFont, 0,
                        "Tài khoản của bạn chưa được kích hoạt. Bạn có muốn kích hoạt bây giờ không?",
                        false);
                activateDialog.okAction = new ActivateAction(this, "Ok", activateDialog, registerTask);
                DialogManager.getInstance().show(activateDialog);
            } else {
                registerTask.execute();
            }
        }
    }

    public final void onChatMessage(ChatMessage msg) {
        // While EventHub.enabled is false, incoming chat is dropped, not queued.
        if (!EventHub.enabled) {
            return;
        }

        InboxEntry entry = new InboxEntry();
        entry.title = msg.senderName;
        entry.userId = msg.senderId;
        entry.body = msg.content;
        entry.type = 5;
        boolean delivered = false;
        Screen current = DialogManager.getCurrent();
        // A message goes straight to the chat only when a chat screen is current and the sender is
        // its partner. Otherwise it is added to inbox list 1 and slot 1 is flagged active.
        if (current instanceof ChatScreen) {
            ChatScreen chat = (ChatScreen) current;
            if (entry.userId == ChatScreen.getPartnerId()) {
                delivered = true;
                chat.receive(entry.body);
            }
        }

        if (!delivered) {
            InboxScreen.getInstance().addItem(entry, 1);
            Texts.getInstance().setSlotActive(1, true);
        }

    }

    public final void onAvatarImage(Avatar item) {
        GameApp.putImage(item.id, item.image);
    }

    public final void onItemsLoaded(Vector items) {
        // Ignored unless the shop is waiting for items. Clearing pending at once makes a repeated
        // response do nothing.
        if (!ShopScreen.getInstance().pending) {
            return;
        }

        ShopScreen.getInstance().pending = false;
        int count = items.size();
        // Category 3 is sized to the count, then each avatar fills cell i as an IconItem built
        // from its id, name and price. An empty vector marks the category ready with no cells.
        ItemCatalog.setCount(3, count);

        for (int i = 0; i < count; ++i) {
            Avatar avatar = (Avatar) items.elementAt(i);
            IconItem icon = new IconItem(avatar.id, avatar.name, avatar.price, 4, 0);
            ItemCatalog.setCell(3, i, icon);
        }

        ItemCatalog.setReady(3, true);
        DialogManager.getInstance().remove(ShopScreen.getInstance().getView());
        ShopScreen.getInstance().setItems(ItemCatalog.getGrid(3));
        // The shop is shown only if it is not already in the stack, so it is never pushed twice.
        if (!DialogManager.contains(ShopScreen.getInstance())) {
            DialogManager.getInstance().show(ShopScreen.getInstance());
        }

        ShopScreen.getInstance().setMode((byte) 3);
    }

    public final void onBuySuccess() {
        DialogManager.getInstance().closeAll();
        DialogManager.getInstance().showInfo("Mua avatar thành công.");
    }

    public final void onShopList(Vector shopList) {
        DialogManager.getInstance().closeAll();
        ShopScreen.getInstance().setItems(shopList);
        DialogManager.getInstance().show(ShopScreen.getInstance());
    }

    public final void onBuyFailed(String msg) {
        DialogManager.getInstance().closeCurrent();
        DialogManager.getInstance().showInfo(msg);
    }

    public final void onSmsRequest(byte type, String text) {
        // Type 2 shows the text as the dialog message and type 4 opens an SMS with the text as its
        // body. Other types do nothing.
        switch (type) {
            case 2:
                DialogManager.getInstance().closeAll();
                DialogManager.setMessage(text);
                break;
            case 4:
                try {
                    DialogManager.getInstance().closeAll();
                    GameCanvas.getInstance().midlet.platformRequest("sms:?body=" + text);
                } catch (ConnectionNotFoundException e) {
                    ShareListener listener = new ShareListener(this);
                    ShareScreen shareScreen = new ShareScreen("Giới thiệu vFarm", text, listener,
                            Display.getDisplay(GameCanvas.getInstance().midlet));
                    Display.getDisplay(GameCanvas.getInstance().midlet).setCurrent(shareScreen);
                }
        }

    }

    public final void onSendSms(byte type, String url, String phone) {
        switch (type) {
            case 1:
                Dialog sendingDialog = new Dialog(GameApp.plainFont, 0, "Đang gửi tin nhắn...", true);
                sendingDialog.cancelAction = new SmsCloseAction(this, "Đóng", sendingDialog);
                // The url must contain '?'. The part before it, followed by the login screen's
                // last message, becomes the SMS text, so ABC?x with last message M gives ABCM.
                int separator = url.indexOf("?");
                LoginScreen2 loginScreen = Texts.getLoginScreen();
                String message = url.substring(0, separator) + loginScreen.lastMessage;
                NetworkClient.sendSms(message, "sms://" + phone, new SmsSentListener(this),
                        new SmsFailedListener(this));
                return;
            // Types other than 1 are ignored.
            default:
        }
    }

    public final void clearRecords() {
        RecordStorage.deleteAllStores();
    }

    /**
     * Runs any pending callback once, then resumes whichever login step was waiting: state 1
     * submits the login and state 2 runs the screen's action. The state is one value, so at most
     * one of the two branches runs per call.
     */
    public final void checkPendingActions() {
        if (NetworkClient.onConnected != null) {
            NetworkClient.onConnected.execute();
            NetworkClient.onConnected = null;
        }

        LoginScreen2 loginScreen = Texts.getLoginScreen();
        if (loginScreen.loggingIn && loginScreen.state == 1) {
            if (this.connecting) {
                // Clearing this lets a later fetchServerAddress fetch an address again.
                this.connecting = false;
            }

            DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
            // The active screen and the shared connecting dialog are both removed before the step
            // resumes.
            DialogManager.getInstance().remove(connectingDialog);
            loginScreen.submitLogin();
            // The flag is cleared after submitting, so a later call won't submit again.
            loginScreen.loggingIn = false;
        }

        if (loginScreen.connecting && loginScreen.state == 2) {
            if (this.connecting) {
                this.connecting = false;
            }

            DialogManager.getInstance().remove(Texts.getInstance().activeScreen);
            DialogManager.getInstance().remove(connectingDialog);
            loginScreen.handleAction();
            loginScreen.connecting = false;
        }

    }

    public final void showError(String msg) {
        DialogManager.getInstance().showError(msg);
    }

    public final void showInfo(String msg) {
        DialogManager.getInstance().showInfo(msg);
    }

    public final void showViewDialog(String message, String action) {
        Dialog dialog = new Dialog(GameApp.plainFont, 0, message, false);
        // The action string is handed to the view action on the dialog's OK button.
        dialog.okAction = new ViewAction(this, "Xem", action);
        DialogManager.getInstance().show(dialog);
    }

    public final void showDownloadDialog(String message, String action) {
        Dialog dialog = new Dialog(GameApp.plainFont, 0, message, false);
        dialog.okAction = new DownloadAction(this, "Tải game", action);
        DialogManager.getInstance().show(dialog);
    }

    public final void onGiftReceived(int type, String data) {
        // The type argument is not used; only data reaches the shop.
        ShopScreen.showGift(data);
    }

    public static void cinitclone() {
        connectingDialog = new Dialog(GameApp.boldFont, 0, "Kết nối lại...", true);
    }

    /**
     * connectingDialog stays null from here until cinitclone runs again.
     */
    public static void clears() {
        connectingDialog = null;
    }
}
