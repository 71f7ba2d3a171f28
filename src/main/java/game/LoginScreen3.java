/*
 * Drives a login and registration screen as a three-state machine. reset enters the splash state,
 * where update slides the banner down and blinks a line of text. Any key or tap then calls
 * showLoginForm, and a menu action can call showRegisterForm. Both forms share the name and
 * password fields and move them between two layouts stored at construction. Each form also swaps
 * in its own left and right commands. Submitting goes through the network client; when no
 * connection is open it connects first and sets loggingIn or registering. paint, update, handleKey
 * and handlePointer all branch on state.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoginScreen3 extends Screen {

    // Trạng thái màn hình
    private static final int SPLASH = 0;
    private static final int LOGIN = 1;
    private static final int REGISTER = 2;

    /**
     * Current mode, SPLASH, LOGIN or REGISTER; every per-frame and input method branches on it.
     */
    public int state;

    // UI
    public TextField nameField;
    public TextField passwordField;
    /**
     * Filled only through the dialog from showPasswordConfirm; it sits in fields at index 2, but
     * itemCount is 2, so the form loops never reach it.
     */
    private TextField confirmField;

    private TextField[] fields;

    private Font font;
    private Image banner;
    private Image fence;
    private int menuWidth;

    private String appName;
    /**
     * Set when a login was requested while disconnected; submitLogin clears it once the request is
     * sent.
     */
    public boolean loggingIn;
    /**
     * Set when registration had to open a connection first; cleared once the register request is
     * sent.
     */
    public boolean registering;

    private String[] labels;

    // Trạng thái menu
    private byte selectedIndex;

    private int labelX;
    /**
     * Name and password field y positions for the login layout: the constructed y raised by twice
     * the font height plus 5.
     */
    private int[] baseY;
    /**
     * Label y positions for the login layout, raised by the same offset as baseY.
     */
    private int[] initialY;
    /**
     * Label y for each row as paint draws it; only indices 0 and 1 are ever set.
     */
    private int[] fieldY;
    /**
     * Number of form rows the loops handle; both forms set it to 2.
     */
    private int itemCount;

    // Kết nối
    private String serverHost;
    private int serverPort;

    // Thời gian
    private long lastBlinkTime;
    private boolean blinkOn;

    public String statusText;
    /**
     * Top edge of the banner image; it moves during the splash and is fixed once a form is shown.
     */
    private int scrollY;

    public LoginScreen3() {
        selectedIndex = 0;
        loggingIn = false;
        registering = false;
        baseY = new int[2];
        initialY = new int[2];
        // An instance field without an initializer is still null when the constructor runs, so
        // this branch always sets the default name.
        if (appName == null || appName.equals("")) {
            appName = "GameHub";
        }
        banner = GameApp.loadImage("/banner.dat");
        fence = GameApp.loadImage("/ostrichRacing/fence.dat");
        font = GameApp.font;

        labels = new String[2];
        labels[0] = "Tên";
        labels[1] = "Mật khẩu";

        int maxLabelWidth = 0;
        for (int i = 0; i < labels.length; ++i) {
            int w = font.stringWidth(labels[i]);
            if (w > maxLabelWidth) {
                maxLabelWidth = w;
            }
        }

        // Wide screens get fixed 100-pixel fields; narrower ones share the width with the labels,
        // for example 176 - 40 - 50 - 5 = 81 for a 50-pixel label.
        int fieldWidth = GameCanvas.screenWidth >= 240 ? 100
                : GameCanvas.screenWidth - 40 - maxLabelWidth - 5;
        menuWidth = fieldWidth + maxLabelWidth + 5;

        // The label and field block is centered as a whole, and fields start after the widest
        // label plus a 5-pixel gap.
        int fieldX = GameCanvas.centerX - (menuWidth >> 1) + maxLabelWidth + 5;

        // Ô tên
        nameField = new TextField();
        nameField.inputMode = 3;
        nameField.focused = true;
        nameField.width = fieldWidth;
        nameField.height = font.getHeight() + 10;
        nameField.x = fieldX;

        // Places the name field so that two fields, their 5-pixel gap and 10 more pixels fit above
        // the footer; these are the register-layout positions.
        nameField.y = GameCanvas.screenHeight - (nameField.height << 1) - 5 - DialogManager.footerHeight - 10;

        // Ô mật khẩu
        passwordField = new TextField();
        passwordField.inputMode = 2;
        passwordField.width = fieldWidth;
        passwordField.height = font.getHeight() + 10;
        passwordField.x = fieldX;
        passwordField.y = nameField.y + nameField.height + 5;
        passwordField.focused = false;

        // Ô nhập lại mật khẩu
        confirmField = new TextField();
        confirmField.inputMode = 2;
        confirmField.width = fieldWidth;
        confirmField.height = font.getHeight() + 10;
        confirmField.x = fieldX;
        confirmField.y = passwordField.y + passwordField.height + 5;
        confirmField.focused = false;

        // Mảng các ô
        fields = new TextField[3];
        fields[0] = nameField;
        fields[1] = passwordField;
        fields[2] = confirmField;

        labelX = GameCanvas.centerX - (menuWidth >> 1);

        // Offset that centers one font line inside a field, so each label lines up with its field.
        int labelOffsetY = ((nameField.height >> 1) - (font.getHeight() >> 1));

        fieldY = new int[4];
        fieldY[0] = nameField.y + labelOffsetY;
        fieldY[1] = passwordField.y + labelOffsetY;

        // Lưu trữ vị trí mặc định
        int yOffset = font.getHeight() * 2 + 5;

        // Lifting the fields and labels by yOffset for the login layout leaves room below for the
        // two tip lines paint draws there.
        for (int i = 0; i < 2; ++i) {
            baseY[i] = fields[i].y - yOffset;
        }

        for (int i = 0; i < 2; ++i) {
            initialY[i] = fieldY[i] - yOffset;
        }
    }

    public void reset() {
        // With all three commands cleared, the splash shows no soft keys.
        leftCommand = null;
        rightCommand = null;
        centerCommand = null;
        state = SPLASH;
        // Starts the banner half above the top edge; the splash branch of update then slides it
        // down 2 pixels per call.
        scrollY = -(banner.getHeight() >> 1);
    }

    public void showLoginForm(boolean fromSplash) {
        // Jumps straight to the banner's resting point, skipping the rest of the slide.
        scrollY = fields[0].y >> 1;

        // Moves fields and labels to the login layout saved in baseY and initialY.
        for (int i = 0; i < 2; ++i) {
            fields[i].y = baseY[i];
        }
        System.arraycopy(initialY, 0, fieldY, 0, 2);

        state = LOGIN;

        // Prefills the last name and password that LoginSubmitCommand2 stored.
        nameField.setText(RecordStorage.readString("laslLoginName"));
        passwordField.setText(RecordStorage.readString("laslLoginPass"));

        if (fromSplash) {
            nameField.setIndex(0);
            passwordField.setIndex(1);
        }

        itemCount = 2;
        commandsVisible = true;

        // Clears focus on every row and focuses the name field, so the form always opens on its
        // first row.
        for (int i = 0; i < itemCount; ++i) {
            fields[i].focused = false;
        }
        selectedIndex = 0;
        fields[selectedIndex].focused = true;

        leftCommand = new BrowseCommand(this, "Menu");
        rightCommand = new LoginSubmitCommand2(this, "gamehub.example");
    }

    public void clearSession() {
        InboxScreen im = InboxScreen.getInstance();
        for (int i = 0; i < 4; ++i) {
            im.tabItems[i].removeAllElements();
        }
        // Empties the four inbox tab lists, hooks a callback holding this screen into the inbox,
        // and resets the client state.
        InboxScreen.getInstance().onChanged = new LoginScreenCallback(this);
        ClientState.reset();
    }

    public void configureServer() {
        serverPort = 19123;
        serverHost = "203.0.113.10";

        // The static port and address are assigned before getInstance and connect are called.
        NetworkClient.port = serverPort;
        NetworkClient.address = serverHost;

        NetworkClient.getInstance();
        NetworkClient.connect();
    }

    public void submitLogin() {
        NetworkClient.getInstance().login(nameField.getText(), passwordField.getText(), DialogManager.version);

        DialogManager.getInstance().show(Texts.getInstance().readyText);
        // Clears the pending-login flag that LoginSubmitCommand2 sets when it has to connect
        // first.
        loggingIn = false;
    }

    public void showRegisterForm() {
        scrollY = fields[0].y >> 1;

        int yOffset = font.getHeight() * 2 + 5;

        // Adding yOffset back to baseY and initialY restores the positions computed in the
        // constructor; this layout sits lower because no tip lines are drawn.
        for (int i = 0; i < 2; ++i) {
            fields[i].y = baseY[i] + yOffset;
        }

        for (int i = 0; i < 2; ++i) {
            fieldY[i] = initialY[i] + yOffset;
        }

        state = REGISTER;

        nameField.setIndex(0);
        passwordField.setIndex(1);

        itemCount = 2;
        commandsVisible = true;

        for (int i = 0; i < itemCount; ++i) {
            fields[i].focused = false;
        }
        selectedIndex = 0;
        fields[selectedIndex].focused = true;

        leftCommand = new RegisterMenuCommand(this, "Menu");
        rightCommand = new SubmitRegisterCommand(this, "Đăng kí");
    }

    public void submitRegister() {
        if (NetworkClient.isConnected()) {
            // The password sent is the confirm field's text, which was typed in the dialog from
            // showPasswordConfirm.
            NetworkClient.getInstance().register(nameField.getText().trim(), confirmField.getText().trim());

            DialogManager.getInstance().showWaiting();
            registering = false;
        } else {
            DialogManager.getInstance().show(Texts.getInstance().connectingText);
            configureServer();
            // Marks that the register request is still unsent while the connection opens.
            registering = true;
        }
    }

    public void update() {
        long now = System.currentTimeMillis();

        switch (state) {
            case SPLASH:
                scrollY += 2;

                // Clamps the slide at half the name field's current y; for a field at y 200, the
                // banner stops at 100.
                if (scrollY >= fields[0].y >> 1) {
                    scrollY = fields[0].y >> 1;
                }

                // Toggles the blinking line at most once every 300 ms, however often update runs.
                if (now - lastBlinkTime >= 300L) {
                    lastBlinkTime = now;
                    blinkOn = !blinkOn;
                }
                break;

            case LOGIN:
            case REGISTER:
                for (int i = 0; i < itemCount; ++i) {
                    fields[i].update();
                }
                break;
        }
    }

    public void paint(Graphics g) {
        int bgX = GameCanvas.centerX - (GameApp.assets.background.getWidth() >> 1);
        int bgY = GameCanvas.centerY - (GameApp.assets.background.getHeight() >> 1);

        g.drawImage(GameApp.assets.background, bgX, bgY, 0);

        // One tile more than the number of whole tiles that fit covers the remainder; for example,
        // a width of 240 with 50-pixel tiles gives 5 tiles spanning 250 pixels.
        for (int i = 0; i < GameCanvas.screenWidth / fence.getWidth() + 1; ++i) {
            g.drawImage(fence, bgX + fence.getWidth() * i, bgY + 197, 0);
        }

        // Tiêu đề phía trên
        GameApp.titleFont.drawString(g, "Thế Giới Hack Crack: " + appName, GameCanvas.screenWidth - 1, 1, Font.RIGHT);
        GameApp.titleFont.drawString(g, DialogManager.version, GameCanvas.screenWidth - 1, GameApp.titleFont.getHeight() + 1, Font.RIGHT);

        if (banner != null) {
            g.drawImage(banner, GameCanvas.screenWidth >> 1, scrollY, GameCanvas.TOP_CENTER);
        }

        switch (state) {
            case SPLASH:
                if (blinkOn) {
                    GameApp.titleFont.drawString(g,
                            "www.gamehub.example",
                            GameCanvas.centerX,
                            GameCanvas.screenHeight - 20,
                            Font.CENTER);
                }
                // Returning here keeps the panel, fields and tips from being drawn over the
                // splash.
                return;

            case LOGIN:
                // Always itemCount, because this branch only runs in LOGIN.
                int numItems = (state == LOGIN) ? itemCount : labels.length;

                int labelHeight = font.getHeight();

                int menuBorderWidth = menuWidth + 20 + 40;
                // The panel covers the fields, their gaps, the two tip lines and padding: with
                // 24-pixel fields and a 14-pixel font, 48 + 5 + 28 + 5 + 10 + 40 = 136.
                int menuBorderHeight = fields[0].height * itemCount
                        + 5 * (itemCount - 1) + (labelHeight << 1) + 5 + 10 + 40;

                // Vẽ khung menu
                PanelPainter.drawPanel(g,
                        GameCanvas.centerX - (menuBorderWidth >> 1),
                        fields[0].y - 5 - 20,
                        menuBorderWidth,
                        menuBorderHeight);

                // Vẽ nhãn
                for (int i = 0; i < numItems; ++i) {
                    font.drawString(g, labels[i],
                            labelX, fieldY[i],
                            Font.LEFT);
                }

                // Vẽ các ô nhập
                for (int i = 0; i < itemCount; ++i) {
                    fields[i].draw();
                }

                // The tips start 5 pixels below the password field, in the space freed by raising
                // the login layout.
                int tipY = fields[1].y + fields[1].height + 5;

                // Dòng giới thiệu
                font.drawString(g,
                        "Kho Games Hack Crack",
                        GameCanvas.centerX,
                        tipY,
                        Font.CENTER);

                font.drawString(g,
                        "Tại GameHub.Example",
                        GameCanvas.centerX,
                        tipY + labelHeight,
                        Font.CENTER);
                break;
            case REGISTER:

                int regBorderWidth = menuWidth + 20 + 40;
                // Same panel as the login branch, minus the two tip lines and their 5-pixel gap.
                int regBorderHeight = fields[0].height * itemCount + 5 * (itemCount - 1) + 10 + 40;

                PanelPainter.drawPanel(g,
                        GameCanvas.centerX - (regBorderWidth >> 1),
                        fields[0].y - 5 - 20,
                        regBorderWidth,
                        regBorderHeight);

                // The state is REGISTER here, so this is labels.length, which is 2.
                int regLabelCount = (state == LOGIN) ? itemCount : labels.length;

                for (int i = 0; i < regLabelCount; ++i) {
                    font.drawString(g, labels[i],
                            labelX, fieldY[i],
                            Font.LEFT);
                }

                for (int i = 0; i < itemCount; ++i) {
                    fields[i].draw();
                }
                break;
        }
    }

    public boolean handleKey(int keyCode) {
        switch (state) {
            case SPLASH:
                // Any key leaves the splash, and that key is not passed on to a field.
                showLoginForm(true);
                break;

            case LOGIN:
            case REGISTER:

                // -2: xuống, -1: lên
                switch (keyCode) {
                    // With 2 rows, down from row 1 wraps to 0 and up from row 0 wraps to 1.
                    case -2:
                        ++selectedIndex;
                        if (selectedIndex > itemCount - 1) {
                            selectedIndex = 0;
                        }
                        break;

                    case -1:
                        --selectedIndex;
                        if (selectedIndex < 0) {
                            selectedIndex = (byte) (itemCount - 1);
                        }
                        break;
                }

                // Bật ô được chọn
                for (int i = 0; i < itemCount; ++i) {
                    fields[i].focused = false;
                }
                // The key is then passed to the newly focused field as well, including the up and
                // down codes that just moved the focus.
                fields[selectedIndex].focused = true;

                // Xử lý phím
                fields[selectedIndex].keyPressed(keyCode);
                break;
        }
        // Every key is reported as consumed, whatever the state.
        return true;
    }

    public static boolean isValidName(String name) {
        // The length test alone already rejects the empty string; any name of 5 or more characters
        // passes.
        return !name.equals("") && name.length() >= 5;
    }

    public static void validateName(String name) {
        // Shows a message only for the first rule that fails, matching isValidName; a valid name
        // shows nothing.
        if (name.equals("")) {
            DialogManager.getInstance().showMessage("Chưa nhập tên!");
        } else if (name.length() < 5) {
            DialogManager.getInstance().showMessage("Tên không được nhỏ hơn 5 kí tự!");
        }
    }

    public void handlePointer(int x, int y) {

        switch (state) {
            case SPLASH:
                showLoginForm(true);
                break;

            case LOGIN:
            case REGISTER:

                for (int i = 0; i < itemCount; ++i) {
                    int fieldX = fields[i].x;
                    int fieldY = fields[i].y;
                    int fieldWidth = fields[i].width;
                    int fieldHeight = fields[i].height;

                    // Bounds include both edges: a field at x 40 with width 100 takes taps from 40
                    // to 139.
                    boolean inside = x <= fieldX + fieldWidth - 1
                            && x >= fieldX
                            && y <= fieldY + fieldHeight - 1
                            && y >= fieldY;

                    if (inside) {
                        // Only the first field hit is activated and focused; a tap outside all
                        // fields does nothing.
                        fields[i].activate();
                        for (int j = 0; j < itemCount; ++j) {
                            fields[j].focused = false;
                        }
                        fields[i].focused = true;
                        return;

                    }
                }
                break;
        }
    }

    /**
     * Drops every reference, so paint, update and the form methods must not run on this screen
     * afterwards.
     */
    public void dispose() {
        nameField = null;
        passwordField = null;
        confirmField = null;
        fields = null;

        labels = null;
        fieldY = null;

        font = null;

        baseY = null;
        initialY = null;

        banner = null;
        fence = null;

        appName = null;
        serverHost = null;
        statusText = null;
    }

    static void showRegisterMenu(LoginScreen3 screen) {
        // Shows a five-entry menu through DialogManager: register, password recovery, support,
        // info and exit.
        MenuAction[] commands = new MenuAction[5];
        commands[0] = new RegisterCommand2(screen, "Đăng kí");
        commands[1] = new RegisterForm(screen, "Quên mật khẩu");
        commands[2] = new SupportCommand(screen, "Gọi hỗ trợ");
        commands[3] = new HackInfoCommand(screen, "Thông Tin Hack");
        commands[4] = new ExitCommand(screen, "Thoát");
        DialogManager.getInstance().showMenu(commands);

    }

    static void showLoginMenu(LoginScreen3 screen) {
        // Two-entry menu with a website entry and an exit entry.
        MenuAction[] commands = new MenuAction[2];
        commands[0] = new WebsiteCommand(screen, "gamehub.example");
        commands[1] = new RegisterExitCommand(screen, "Thoát");
        DialogManager.getInstance().showMenu(commands);
    }

    static void showPasswordConfirm(LoginScreen3 screen) {
        // Uses the screen's own confirmField as the dialog's input and clears it first, so
        // submitRegister reads only what is typed there.
        Dialog dialog = new Dialog(GameApp.font, 0, "Nhập lại mật khẩu", false);
        dialog.addField(null, screen.confirmField);
        screen.confirmField.setText("");
        dialog.rightCommand = new ConfirmRegisterCommand(screen, "Đăng kí", dialog);
        DialogManager.getInstance().show(dialog);
    }

    static TextField getConfirmField(LoginScreen3 login) {
        // Gives other classes in the package read access to the private confirm field.
        return login.confirmField;
    }
}
