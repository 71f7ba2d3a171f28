package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Login menu with three buttons; selected is always in 0..2.
 */
public final class LoginScreen extends Screen {
    private Image barImage;
    private Image fenceImage;
    private Image[][] buttonImages = new Image[3][2];
    private int selected = 0;
    private int[][] buttonPositions = new int[3][2];
    // The mode of each button, read by StartGameAction: 0 the farm, 3 racing, 1 the other games.
    // MessageBuffer's dirty flag picks the table.
    static int[] primaryModes = new int[]{0, 3, 1};
    static int[] secondaryModes = new int[]{0, 3, 1};
    int selectedMode;
    private static LoginScreen instance;

    public LoginScreen() {
        // The picker shown last (after each login a new one) is the one getInstance returns.
        instance = this;
        this.leftCommand = new ExitButton(this, "Thoát");
        this.rightCommand = new SelectButton(this, "Chọn");

        // Index 0 is x and index 1 is y, both relative to the centered background.
        buttonPositions[0][0] = 92;
        buttonPositions[0][1] = 111;
        buttonPositions[1][0] = 92;
        buttonPositions[1][1] = 149;
        buttonPositions[2][0] = 92;
        buttonPositions[2][1] = 191;
    }

    public final void unload() {
        barImage = null;
        fenceImage = null;

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                buttonImages[i][j] = null;
            }
        }

        // The array itself is dropped, so load cannot follow unload on the same instance.
        buttonImages = null;
        System.gc();
    }

    public final void load() {
        // Progress starts at 1 and rises by 8 (two images plus six buttons), ending at 9.
        DialogManager.loadProgress = 1;
        barImage = GameApp.loadImage("/login/bar.dat");
        DialogManager.loadProgress++;
        fenceImage = GameApp.loadImage("/ostrichRacing/fence.dat");
        DialogManager.loadProgress++;

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                // Ints are concatenated as text: i=1, j=0 gives "/login/10.dat". Index [i][0] is
                // the normal image and [i][1] the selected one.
                buttonImages[i][j] = GameApp.loadImage("/login/" + i + j + ".dat");
                DialogManager.loadProgress++;
            }
        }
    }

    public final void onEnter() {
    }

    public final void paint(Graphics graphics) {
        int offsetX = GameCanvas.centerX - (GameApp.assets.background.getWidth() >> 1);
        int offsetY = GameCanvas.centerY - (GameApp.assets.background.getHeight() >> 1);

        graphics.drawImage(GameApp.assets.background, offsetX, offsetY, 0);

        // One extra tile covers the partial width left over: 240/50 gives 4, so 5 tiles are drawn.
        for (int i = 0; i < GameCanvas.screenWidth / fenceImage.getWidth() + 1; i++) {
            graphics.drawImage(fenceImage, offsetX + fenceImage.getWidth() * i, offsetY + 197, 0);
        }

        graphics.drawImage(barImage, offsetX + 108, offsetY + 94, 0);

        for (int i = 0; i < 3; i++) {
            if (selected == i) {
                graphics.drawImage(buttonImages[i][1], offsetX + buttonPositions[i][0], offsetY + buttonPositions[i][1], 0);
            } else {
                graphics.drawImage(buttonImages[i][0], offsetX + buttonPositions[i][0], offsetY + buttonPositions[i][1], 0);
            }
        }
    }

    public final boolean handleKey(int key) {
        switch (key) {
            // Fire goes on to the center key where one is set (the other games' "Chọn").
            case -5:
                return this.centerCommand == null;
            // -4 and -2 move forward and -3 and -1 move back, wrapping within 0..2.
            case -4:
                selected = (selected + 1) % 3;
                break;
            case -3:
                --selected;
                if (selected < 0) {
                    selected = 2;
                }
                break;
            case -2:
                selected = (selected + 1) % 3;
                break;
            case -1:
                --selected;
                if (selected < 0) {
                    selected = 2;
                }
        }

        // Every other key is reported as handled, even keys that change nothing.
        return true;
    }

    static int getSelected(LoginScreen screen) {
        return screen.selected;
    }

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }

    /** Puts back the soft keys a mode other than a game swapped out. */
    public final void reset() {
        this.centerCommand = null;
        this.rightCommand = new SelectButton(this, "Chọn");
    }

    // The other games' keys: "Chọn" shows the update notice, "Đóng" puts the picker back.
    static MenuAction createSelectCommand(LoginScreen screen) {
        return new UpdateNoticeAction(screen, "Chọn");
    }

    static MenuAction createBackCommand(LoginScreen screen) {
        return new MenuResetAction(screen, "Đóng");
    }

    /** Opens the page where the other games are. */
    static void checkUpdate(LoginScreen screen) {
        SiteLinkCommand.open("gamezone.example");
    }
}
