/*
 * Login screen that moves through three states: an intro where the banner slides down and a site
 * line blinks, a login form, and a registration form. Any key or tap in the intro opens the login
 * form. In the forms, key codes -1 and -2 or taps move focus among the first itemCount fields, and
 * keys go to the focused field. The soft-key commands call back into the screen to log in,
 * register or open menus, and connect() sets the shared network client's host and port before
 * connecting. update and paint read the shared state and the field positions computed in the
 * constructor.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoginScreen2 extends Screen {
    public TextField userField; // username input field
    public TextField passField; // password input field
    private TextField confirmField; // re-entered password for registration
    private TextField[] fields; // inputs array
    private String[] labels; // field labels: "Tên", "Mật khẩu"
    /**
     * labelX is the left edge of every label, fieldY holds each label's y and is moved together
     * with the fields, and menuWidth is the label width plus a 5 px gap plus the field width.
     */
    private int labelX, fieldY[], menuWidth;
    /**
     * Number of leading entries of fields that are shown, ticked and focusable; both forms set it
     * to 2, so confirmField is edited only in the dialog from buildConfirmMenu.
     */
    private int itemCount;
    /**
     * Index of the focused field, kept in 0..itemCount-1 by the wraparound in handleKey.
     */
    private byte selectedIndex = 0;
    /**
     * Field and label positions for the login form: the constructor layout raised by twice the
     * font height plus 5 px. The register form adds that offset back.
     */
    private int[] hiddenFieldY, hiddenLabelY;
    private Image bannerImage;
    private Image fenceImage;
    private String brandName;
    private String serverHost;
    private int serverPort;
    public String lastMessage;
    public int state; // 0: banner intro; 1: login form; 2: registration form
    private int bannerY; // vertical position of the banner
    /**
     * Time of the last blink toggle; update flips blinkOn once 300 ms have passed since this time.
     */
    private long lastBlinkTime;
    private boolean blinkOn;
    private Font font;
    /**
     * Set by LoginSubmitCommand when a login waits on a connection it has just started;
     * submitLogin clears it.
     */
    public boolean loggingIn = false;
    /**
     * Set by handleAction while a registration waits on a new connection, and cleared once the
     * registration is sent.
     */
    public boolean connecting = false;

    public LoginScreen2() {
        if (brandName == null || brandName.equals("")) {
            brandName = "FunPortal";
        }

        bannerImage = GameApp.loadImage("/banner.dat");
        fenceImage = GameApp.loadImage("/ostrichRacing/fence.dat");
        font = GameApp.defaultFont;

        labels = new String[]{"Tên", "Mật khẩu"};
        // The widest label sets where the fields start, so every label fits to their left.
        int labelWidth = 0;
        for (int i = 0; i < labels.length; i++) {
            int w = font.stringWidth(labels[i]);
            if (w > labelWidth) labelWidth = w;
        }
        // Fields are 100 px wide unless the screen is under 240 px. In that case they fill the
        // width less 40 px, the label and a 5 px gap, so 176 px with a 50 px label gives 81.
        int fieldW = 100;
        if (GameCanvas.screenWidth < 240) {
            fieldW = GameCanvas.screenWidth - 40 - labelWidth - 5;
        }
        menuWidth = fieldW + labelWidth + 5;
        // Centres the label+gap+field block and skips past the label and gap; centerX 120,
        // labelWidth 50 and fieldW 100 give menuWidth 155 and startX 50+120-77+5 = 98.
        int startX = labelWidth + GameCanvas.centerX - (menuWidth >> 1) + 5;

        userField = new TextField();
        userField.kind = 3;
        userField.focused = true;
        userField.width = fieldW;
        userField.height = font.getHeight() + 10;
        userField.x = startX;
        // The user field sits two field heights, 15 px and the dialog margin above the bottom
        // edge, leaving room for the password field 5 px below it.
        userField.y = GameCanvas.screenHeight - (userField.height << 1) - 5 - DialogManager.margin - 10;

        passField = new TextField();
        passField.kind = 2;
        passField.width = fieldW;
        passField.height = font.getHeight() + 10;
        passField.x = startX;
        passField.y = userField.y + userField.height + 5;
        passField.focused = false;

        confirmField = new TextField();
        confirmField.kind = 2;
        confirmField.width = fieldW;
        confirmField.height = font.getHeight() + 10;
        confirmField.x = startX;
        confirmField.y = passField.y + passField.height + 5;
        confirmField.focused = false;

        fields = new TextField[]{ userField, passField, confirmField };

        labelX = GameCanvas.centerX - (menuWidth >> 1);
        // Centres a text line vertically in a field. Since fields are the font height plus 10,
        // this works out to 5 px.
        int labelOffset = (userField.height >> 1) - (font.getHeight() >> 1);
        fieldY = new int[4];
        fieldY[0] = userField.y + labelOffset;
        fieldY[1] = passField.y + labelOffset;

        hiddenFieldY = new int[2];
        hiddenLabelY = new int[2];
        // The login form raises the fields by this offset, which matches the two text lines plus 5
        // px that paint draws under the password field.
        int offset = (font.getHeight() << 1) + 5;
        for (int i = 0; i < 2; i++) {
            hiddenFieldY[i] = fields[i].y - offset;
        }
        for (int i = 0; i < 2; i++) {
            hiddenLabelY[i] = fieldY[i] - offset;
        }
    }

    public void reset() {
        leftCommand = null;
        rightCommand = null;
        centerCommand = null;
        state = 0;
        // Parks the banner half its height above the top edge, so the intro in update slides it
        // down 2 px at a time.
        bannerY = -(bannerImage.getHeight() >> 1);
    }

    public void showMenu(boolean clearInput) {
        // fields[0].y is read before the loop below moves the fields.
        bannerY = fields[0].y >> 1;
        for (int i = 0; i < 2; i++) {
            fields[i].y = hiddenFieldY[i];
        }
        System.arraycopy(hiddenLabelY, 0, fieldY, 0, 2);
        state = 1;
        // Prefills the fields from the values LoginSubmitCommand stored under these same keys.
        userField.setText(RecordStorage.readString("laslLoginName"));
        passField.setText(RecordStorage.readString("laslLoginPass"));
        // clearInput is true from the intro and from goBack; it resets the input modes to 0 for
        // the name and 1 for the password, as the register form also does.
        if (clearInput) {
            userField.setInputMode(0);
            passField.setInputMode(1);
        }
        itemCount = 2;
        commandsVisible = true;
        // Clears focus on every shown field and then focuses the first, so exactly one field is
        // focused.
        for (int i = 0; i < itemCount; i++) {
            fields[i].focused = false;
        }
        selectedIndex = 0;
        fields[selectedIndex].focused = true;
        // Dialog taskbar
        leftCommand = new ShowBoardCommand(this, "Menu");
        rightCommand = new LoginSubmitCommand(this, "funportal.example");
    }

    /**
     * Empties the four inbox tabs, points the inbox change callback at a new ConnectionHandler for
     * this screen, marks the session inactive and resets client state.
     */
    public void clearMessages() {
        InboxScreen inbox = InboxScreen.getInstance();
        for (int i = 0; i < 4; i++) {
            inbox.tabItems[i].removeAllElements();
        }
        InboxScreen.getInstance().onChanged = new ConnectionHandler(this);
        ClientState.sessionActive = false;
        ClientState.reset();
    }

    public void connect() {
        // The static host and port are set before getInstance and connect are called.
        this.serverPort = 19123;
        serverHost = "203.0.113.15";
        NetworkClient.port = serverPort;
        NetworkClient.address = serverHost;
        NetworkClient.getInstance();
        NetworkClient.connect();
    }

    public void submitLogin() {
        // Sends the name, the password and the dialog manager's version string as a login. This
        // needs an open connection, which LoginSubmitCommand checks before calling.
        NetworkClient.getInstance().login(userField.getText(), passField.getText(), DialogManager.version);
        DialogManager.getInstance().showMessage(Texts.getInstance().readyText);
        loggingIn = false;
    }

    public void showRegisterMenu() {
        bannerY = fields[0].y >> 1;
        // Because hiddenFieldY is the constructor y minus this same offset, adding it puts the
        // fields and labels back at their constructor positions.
        int offset = (font.getHeight() << 1) + 5;
        for (int i = 0; i < 2; i++) {
            fields[i].y = hiddenFieldY[i] + offset;
        }
        for (int i = 0; i < 2; i++) {
            fieldY[i] = hiddenLabelY[i] + offset;
        }
        state = 2;
        userField.setInputMode(0);
        passField.setInputMode(1);
        // With only two shown fields, the confirm password is entered through the dialog built by
        // buildConfirmMenu.
        itemCount = 2;
        commandsVisible = true;
        for (int i = 0; i < itemCount; i++) {
            fields[i].focused = false;
        }
        selectedIndex = 0;
        fields[selectedIndex].focused = true;
        // Dialog taskbar
        leftCommand = new RegisterMenu(this, "Menu");
        rightCommand = new SubmitPasswordCommand(this, "Đăng kí");
    }

    /**
     * When connected, registers with the trimmed name and the trimmed confirm-field text, then
     * closes the dialog. Otherwise it shows the connecting text, connects and sets connecting.
     */
    public void handleAction() {
        if (NetworkClient.isConnected()) {
            NetworkClient.getInstance().register(userField.getText().trim(), confirmField.getText().trim());
            DialogManager.getInstance().close();
            connecting = false;
        } else {
            DialogManager.getInstance().showMessage(Texts.getInstance().connectingText);
            connect();
            connecting = true;
        }
    }

    /**
     * The intro moves the banner 2 px per update until it reaches half the user field's y, and
     * toggles the blink every 300 ms; the forms only tick their shown fields.
     */
    public void update() {
        long currentTime = System.currentTimeMillis();
        switch (this.state) {
            case 0:
                bannerY += 2;
                if (bannerY >= fields[0].y >> 1) {
                    bannerY = fields[0].y >> 1;
                }
                if (currentTime - lastBlinkTime >= 300) {
                    lastBlinkTime = currentTime;
                    blinkOn = !blinkOn;
                }
                return;
            case 1:
            case 2:
                for (int i = 0; i < itemCount; i++) {
                    fields[i].tick();
                }
                return;
            default:
                return;
        }
    }

    public void paint(Graphics graphics) {
        int bgX = GameCanvas.centerX - (GameApp.backdrop.image.getWidth() >> 1);
        int bgY = GameCanvas.centerY - (GameApp.backdrop.image.getHeight() >> 1);
        graphics.drawImage(GameApp.backdrop.image, bgX, bgY, 0);
        // Tiles the fence screenWidth / tile width + 1 times so a partial last tile still reaches
        // the right edge; a 240 px screen with 64 px tiles draws 4 tiles.
        for (int i = 0; i < GameCanvas.screenWidth / fenceImage.getWidth() + 1; i++) {
            graphics.drawImage(fenceImage, bgX + fenceImage.getWidth() * i, bgY + 197, 0);
        }
        // Brand name and version at the top right
        GameApp.smallFont.drawText(graphics, "Thế Giới Hack Crack: " + brandName, GameCanvas.screenWidth - 1, 1, Font.RIGHT);
        GameApp.smallFont.drawText(graphics, DialogManager.version, GameCanvas.screenWidth - 1, 1 + GameApp.smallFont.getHeight(), Font.RIGHT);

        if (bannerImage != null) {
            graphics.drawImage(bannerImage, GameCanvas.screenWidth >> 1, bannerY, GameCanvas.imageAnchor);
        }
        switch (state) {
            case 1:
                int count = state == 1 ? itemCount : labels.length;
                int lineH = this.font.getHeight();
                int panelW = menuWidth + 20 + 40;
                // Height covers the fields with 5 px gaps, the two text lines plus 5 px, and 50 px
                // of padding; fields 24 tall and a 14 px font give 48+5+28+5+10+40 = 136.
                int panelH = fields[0].height * itemCount + (itemCount - 1) * 5 + (lineH << 1) + 5 + 10 + 40;
                // The panel's top edge is 25 px above the first field.
                PanelPainter.drawPanel(graphics, GameCanvas.centerX - (panelW >> 1), fields[0].y - 5 - 20, panelW, panelH);
                for (int i = 0; i < count; i++) {
                    this.font.drawText(graphics, labels[i], labelX, fieldY[i], Font.anchorLeft);
                }
                for (int i = 0; i < itemCount; i++) {
                    fields[i].paint();
                }
                // The two text lines start 5 px under the password field.
                int y = fields[1].y + fields[1].height + 5;
                this.font.drawText(graphics, "Kho Games Hack Crack", GameCanvas.centerX, y, Font.anchorCenter);
                this.font.drawText(graphics, "Tại FunPortal.Example", GameCanvas.centerX, y + lineH, Font.anchorCenter);
                break;
            case 0:
                // Blinking site address
                if (blinkOn) {
                    GameApp.smallFont.drawText(graphics, "www.funportal.example", GameCanvas.centerX, GameCanvas.screenHeight - 20, Font.anchorCenter);
                }
                break;
            case 2:
                int w = menuWidth + 20 + 40;
                // Same panel without the text lines: two 24 px fields give 48+5+10+40 = 103.
                int h = fields[0].height * itemCount + (itemCount - 1) * 5 + 10 + 40;
                PanelPainter.drawPanel(graphics, GameCanvas.centerX - (w >> 1), fields[0].y - 5 - 20, w, h);
                int cnt = state == 1 ? itemCount : labels.length;
                for (int i = 0; i < cnt; i++) {
                    this.font.drawText(graphics, labels[i], labelX, fieldY[i], Font.anchorLeft);
                }
                for (int i = 0; i < itemCount; i++) {
                    fields[i].paint();
                }
        }
    }

    /**
     * Returns true in every state, so every key counts as handled; in the intro any key opens the
     * login form.
     */
    public boolean handleKey(int keyCode) {
        switch (this.state) {
            case 0:
                showMenu(true);
                break;
            case 1:
            case 2:
                switch (keyCode) {
                    // -1 steps back, wrapping from 0 to itemCount-1; -2 steps forward, wrapping
                    // back to 0.
                    case -1:
                        selectedIndex--;
                        if (selectedIndex < 0) {
                            selectedIndex = (byte) (itemCount - 1);
                        }
                        break;
                    case -2:
                        selectedIndex++;
                        if (selectedIndex > itemCount - 1) {
                            selectedIndex = 0;
                        }
                        break;
                }
                // Every key, including -1 and -2, is also passed to the field that now has focus.
                for (int i = 0; i < itemCount; i++) {
                    fields[i].focused = false;
                }
                fields[selectedIndex].focused = true;
                fields[selectedIndex].handleKey(keyCode);
        }
        return true;
    }

    /**
     * Valid only when the name has at least 5 characters: "abcd" fails and "abcde" passes.
     */
    public static boolean isValidName(String name) {
        return !name.equals("") && name.length() >= 5;
    }

    /**
     * Shows a message for either failure that isValidName rejects and does nothing for a valid
     * name, so callers still test isValidName themselves.
     */
    public static void validateName(String name) {
        if (name.equals("")) {
            DialogManager.getInstance().showMessage("Chưa nhập tên!");
        } else if (name.length() < 5) {
            DialogManager.getInstance().showMessage("Tên không được nhỏ hơn 5 kí tự!");
        }
    }

    /**
     * A tap inside a shown field, edges included, activates and focuses that field and returns; a
     * field at x 98 with width 100 takes x 98..197. Taps outside every field change nothing.
     */
    public void handlePointer(int x, int y) {
        switch (this.state) {
            case 0:
                showMenu(true);
                break;
            case 1:
            case 2:
                for (int i = 0; i < itemCount; i++) {
                    int fx = fields[i].x;
                    int fy = fields[i].y;
                    int fw = fields[i].width;
                    int fh = fields[i].height;
                    if (x <= fx + fw - 1 && x >= fx && y <= fy + fh - 1 && y >= fy) {
                        fields[i].activate();
                        for (int j = 0; j < itemCount; j++) {
                            fields[j].focused = false;
                        }
                        fields[i].focused = true;
                        return;
                    }
                }
        }
    }

    /**
     * Clears every reference the screen holds, after which paint, update and input would throw, so
     * this must be the last call on the screen.
     */
    public void releaseResources() {
        userField = null;
        passField = null;
        confirmField = null;
        fields = null;
        labels = null;
        fieldY = null;
        font = null;
        hiddenFieldY = null;
        hiddenLabelY = null;
        bannerImage = null;
        fenceImage = null;
        brandName = null;
        serverHost = null;
        lastMessage = null;
    }

    // The same steps under the names the form's commands call.
    public void show(boolean clearInput) {
        showMenu(clearInput);
    }

    public void attemptLogin() {
        // Runs handleAction, which sends a registration rather than calling submitLogin.
        handleAction();
    }

    /** Back from the register form to the login form. */
    public void goBack() {
        showMenu(true);
    }

    /**
     * Gives other classes in the package access to the private confirm field.
     */
    static TextField confirmFieldOf(LoginScreen2 screen) {
        return screen.confirmField;
    }

    /**
     * Puts the screen's own confirm field, emptied first, into a new dialog with a
     * ConfirmPasswordCommand as its register key; handleAction later reads the text typed into
     * this same field.
     */
    static void buildConfirmMenu(final LoginScreen2 scr) {
        final Dialog dialog = new Dialog(GameApp.defaultFont, 0, "Nhập lại mật khẩu", false);
        dialog.addField(null, scr.confirmField);
        scr.confirmField.setText("");

        dialog.leftCommand = new ConfirmPasswordCommand(scr, "Đăng kí", dialog);
        DialogManager.getInstance().showDialog(dialog);
    }

    /**
     * Shows a two-item menu holding a site link command and an exit command.
     */
    static void buildServerMenu(final LoginScreen2 parent) {
        MenuAction[] actions = new MenuAction[]{
            new SiteLinkCommand(parent, "funportal.example"),
            new CancelCommand3(parent, "Thoát")
        };
        DialogManager.getInstance().showMenu(actions);
    }

    /**
     * Shows the five-item main menu, where RegisterCommand switches to the register form and
     * ForgotPasswordCommand opens the recovery dialog.
     */
    static void buildMainMenu(final LoginScreen2 parent) {
        MenuAction[] actions = new MenuAction[]{
            new RegisterCommand(parent, "Đăng kí"),
            new ForgotPasswordCommand(parent, "Quên mật khẩu"),
            new HelpCommand(parent, "Gọi hỗ trợ"),
            new HackInfoCommand(parent, "Thông Tin Hack"),
            new QuitCommand(parent, "Thoát")
        };
        DialogManager.getInstance().showMenu(actions);
    }

}
