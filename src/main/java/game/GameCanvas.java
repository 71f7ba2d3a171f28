/*
 * Full-screen MIDP canvas that runs the game loop and turns raw key and pointer events into shared
 * flags. The event callbacks set keyDown, keyHeld and the pointer fields. The thread started by
 * start reads and clears those flags each frame, calls the current screen's update, repaints
 * synchronously and sleeps so that each frame takes about 50 ms. All state is static and the
 * canvas is shared through getInstance. The static initializer runs cinitclone to allocate the
 * 14-slot key arrays; once clears runs, key events throw until cinitclone runs again.
 */
package game;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Defaults from cinitclone: 20 by 24 cells, an x offset of 17, 3 lives and speed level 6.
     */
    public static int cellWidth;
    public static int cellHeight;
    public static int offsetX;
    public static int lives;
    public static int speedLevel;
    public static int seed;

    public static boolean running;
    /**
     * Slots follow the Canvas game actions: 2 for UP, 8 for DOWN, 4 for LEFT, 6 for RIGHT and 5
     * for FIRE. KEY_STAR uses slot 10 and KEY_POUND slot 11. Slot 12 takes codes -6, -21 and 4098,
     * and slot 13 takes -7 and -22. keyDown lasts at most one frame, while keyHeld stays true
     * until release.
     */
    public static boolean[] keyDown;
    private static boolean[] keyUp;
    public static boolean[] keyHeld;

    /**
     * Written by the pointer callbacks on the event thread and read by the loop thread; only the
     * latest position is kept.
     */
    private static boolean pointerDown;
    private static boolean pointerUp;
    private static boolean pointerDragging;
    private static int pointerX;
    private static int pointerY;

    private static int frameCount;

    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;

    private static Screen currentScreen;
    public MIDlet midlet;
    private static GameCanvas instance;
    /**
     * A code from 0 to 4, chosen by detectPlatform.
     */
    public static int platform;

    public static Graphics graphics;

    /** Anchor of images centred on x and hanging from y. */
    public static final int imageAnchor = Graphics.TOP | Graphics.HCENTER;
    public static final int TOP_CENTER = imageAnchor;

    private GameCanvas() {
        super();
        // Full-screen mode is set before getWidth and getHeight are read, and sizeChanged updates
        // these values later if the display area changes.
        this.setFullScreenMode(true);
        System.gc();
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        updateCenter();
        // Detection runs once, when the canvas is built, and Platform receives the same code.
        platform = detectPlatform();
        Platform.setPlatform(platform);
    }

    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    // 0 generic, 1 fire key reports -20, 2 Sony Ericsson, 3 Samsung, 4 BlackBerry
    private int detectPlatform() {
        // Checks run in order and the first hit wins: FIRE mapped to -20, then the platform
        // property, then two class probes. String.valueOf turns a missing property into "null", so
        // that search simply fails.
        if (this.getKeyCode(8) == -20) {
            return 1;
        } else if (String.valueOf(System.getProperty("microedition.platform")).indexOf("SonyEricsson") != -1) {
            return 2;
        } else {
            // The Samsung probe catches any Throwable, but the BlackBerry probe catches only
            // ClassNotFoundException, so any other error there propagates out of the constructor.
            try {
                Class.forName("com.samsung.util.Vibration");
                return 3;
            } catch (Throwable throwable) {
                try {
                    Class.forName("net.rim.device.api.system.Application");
                    return 4;
                } catch (ClassNotFoundException e) {
                    return 0;
                }
            }
        }
    }

    protected final void sizeChanged(int width, int height) {
        // Keeps the static size and centre in step with the new display area.
        super.sizeChanged(width, height);
        screenWidth = width;
        screenHeight = height;
        updateCenter();
    }

    private static void updateCenter() {
        // Shifting right by one halves the value: a 240 by 320 screen gives a centre of 120,160,
        // and an odd width such as 175 rounds down to 87.
        centerX = screenWidth >> 1;
        centerY = screenHeight >> 1;
    }

    public static void setScreen(Screen screen) {
        if (currentScreen != screen) {
            currentScreen = screen;
        }
    }

    public final void start(MIDlet midlet) {
        this.midlet = midlet;
        // Starts the loop thread with this canvas as its Runnable and keeps the MIDlet in the
        // midlet field.
        new Thread(this).start();
    }

    public final void run() {
        // Setting running to false, as clears does, ends the loop after the current frame.
        running = true;
        while (running) {
            try {
                final long start = System.currentTimeMillis();
                frameCount++;

                // Presses and drags are only cleared here and never passed on. Only a release
                // reaches the screen, carrying the last pointer position.
                if (pointerDown && currentScreen != null) {
                    pointerDown = false;
                }

                if (pointerDragging) {
                    pointerDragging = false;
                }

                // With no screen set, pointerUp stays true and is delivered on the first frame
                // after a screen is set.
                if (pointerUp && currentScreen != null) {
                    currentScreen.pointerReleased(pointerX, pointerY);
                    pointerUp = false;
                }

                // Counts down from 13 to 0 and resets every one-frame flag before update. keyHeld
                // is left for keyReleased to clear.
                for (int i = 14; --i >= 0; ) {
                    if (keyDown[i]) {
                        keyDown[i] = false;
                    }
                }

                if (currentScreen != null) {
                    currentScreen.update();
                }

                // serviceRepaints waits until paint has finished, so drawing time counts toward
                // the frame budget.
                this.repaint();
                this.serviceRepaints();

                // The frame budget is 50 ms. A frame that took 18 ms sleeps 32 ms; one that took
                // 60 ms gives -10 and does not sleep, and the lost time is not made up.
                long sleepTime = 50L - (System.currentTimeMillis() - start);
                if (sleepTime > 0L) {
                    Thread.sleep(sleepTime);
                }
            } catch (Exception e) {
                // An exception ends only the current frame and the loop carries on; an
                // InterruptedException from sleep also lands here.
                e.printStackTrace();
            }
        }
    }

    protected final void keyPressed(int key) {
        // On platform 1 the game action chooses the slot and the method returns early, so
        // currentScreen.keyPressed never sees these keys. Other actions fall through to the
        // raw-code switch.
        if (platform == 1) {
            switch (this.getGameAction(key)) {
                case 1:
                    keyHeld[2] = true;
                    keyDown[2] = true;
                    return;
                case 8:
                    keyHeld[5] = true;
                    keyDown[5] = true;
                    return;
                case 6:
                    keyHeld[8] = true;
                    keyDown[8] = true;
                    return;
                case 2:
                    keyHeld[4] = true;
                    keyDown[4] = true;
                    return;
                case 5:
                    keyHeld[6] = true;
                    keyDown[6] = true;
                    return;
            }
        }

        // Each matched code sets both its held flag and its one-frame flag. Codes with no match
        // set nothing, but they still reach the screen below.
        switch (key) {
            case -38:
            case -1:
                keyHeld[2] = true;
                keyDown[2] = true;
                break;
            case -39:
            case -2:
                keyHeld[8] = true;
                keyDown[8] = true;
                break;
            case -5:
            case 10:
                keyHeld[5] = true;
                keyDown[5] = true;
                break;
            case -3:
                keyHeld[4] = true;
                keyDown[4] = true;
                break;
            case -4:
                keyHeld[6] = true;
                keyDown[6] = true;
                break;
            case -21:
            case -6:
            case 4098:
                keyHeld[12] = true;
                keyDown[12] = true;
                break;
            case -22:
            case -7:
                keyHeld[13] = true;
                keyDown[13] = true;
                break;
            case 42:
                keyHeld[10] = true;
                keyDown[10] = true;
                break;
            case 35:
                keyHeld[11] = true;
                keyDown[11] = true;
        }

        if (currentScreen != null) {
            currentScreen.keyPressed(key);
        }
    }

    protected final void keyReleased(int key) {
        // Releases are not forwarded to the screen. The platform 1 path sets no keyUp, and the raw
        // path sets keyUp only for slots 5, 10, 11, 12 and 13.
        if (platform == 1) {
            switch (this.getGameAction(key)) {
                case 1:
                    keyHeld[2] = false;
                    return;
                case 8:
                    keyHeld[5] = false;
                    return;
                case 6:
                    keyHeld[8] = false;
                    return;
                case 2:
                    keyHeld[4] = false;
                    return;
                case 5:
                    keyHeld[6] = false;
                    return;
            }
        }

        switch (key) {
            case -39:
            case -2:
                keyHeld[8] = false;
                break;
            case -38:
            case -1:
                keyHeld[2] = false;
                break;
            case -22:
            case -7:
                keyHeld[13] = false;
                keyUp[13] = true;
                break;
            case -21:
            case -6:
            case 4098:
                keyHeld[12] = false;
                keyUp[12] = true;
                break;
            case -5:
            case 10:
                keyHeld[5] = false;
                keyUp[5] = true;
                break;
            case -4:
                keyHeld[6] = false;
                break;
            case -3:
                keyHeld[4] = false;
                break;
            case 35:
                keyHeld[11] = false;
                keyUp[11] = true;
                break;
            case 42:
                keyHeld[10] = false;
                keyUp[10] = true;
                break;
            default:
                break;
        }
    }

    /**
     * Repeats are ignored; keyHeld stays true for as long as the key is down.
     */
    protected final void keyRepeated(int key) {
    }

    protected final void pointerDragged(int x, int y) {
        // A drag clears a pending press and overwrites the position with the latest point.
        pointerDown = false;
        pointerDragging = true;
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerReleased(int x, int y) {
        // The release position replaces the press position, and the loop delivers it on its next
        // frame.
        pointerUp = true;
        pointerDragging = false;
        pointerX = x;
        pointerY = y;
    }

    protected final void paint(Graphics graphics) {
        // currentScreen.paint takes no argument, so the screen draws through this static Graphics,
        // which is valid only during this paint call.
        GameCanvas.graphics = graphics;
        if (currentScreen != null) {
            currentScreen.paint();
        } else {
            // With no screen set, the whole canvas is filled with black.
            graphics.setColor(0);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
        }
    }

    public static void cinitclone() {
        cellWidth = 20;
        cellHeight = 24;
        offsetX = 17;
        lives = 3;
        speedLevel = 6;
        seed = -1982;
        // All three arrays have 14 slots, indexes 0 to 13, to match the countdown in run and the
        // key switches.
        keyDown = new boolean[14];
        keyUp = new boolean[14];
        keyHeld = new boolean[14];
        platform = 0;
    }

    public static void clears() {
        cellWidth = 0;
        cellHeight = 0;
        offsetX = 0;
        lives = 0;
        speedLevel = 0;
        seed = 0;
        running = false;
        // Once these arrays are null, any later key event throws NullPointerException.
        keyDown = null;
        keyUp = null;
        keyHeld = null;
        pointerDown = false;
        pointerUp = false;
        pointerDragging = false;
        pointerX = 0;
        pointerY = 0;
        frameCount = 0;
        screenWidth = 0;
        screenHeight = 0;
        centerX = 0;
        centerY = 0;
        currentScreen = null;
        // Dropping the instance makes getInstance build a new canvas, which detects the platform
        // again.
        instance = null;
        platform = 0;
        graphics = null;
    }

    static {
        // Registers the class with Static under id 0, then sets the defaults.
        Static.regClass(0);
        cinitclone();
    }
}
