package game;

import javax.microedition.lcdui.Graphics;

/**
 * A layer on the display: a screen, a panel or a dialog. DialogManager keeps the layers in a stack
 * and hands paint, keys, pointer releases and frame updates to them; subclasses override the hooks.
 */
public abstract class Screen {
    public int left;
    public int top;
    public int width;
    public int height;

    public MenuAction leftCommand;
    public MenuAction centerCommand;
    public MenuAction rightCommand;
    public boolean commandsVisible = true;
    public boolean focused;

    public int scrollY;
    public int targetScrollY;

    public Screen() {
        // Each layer starts at the size of the whole canvas.
        this.width = GameCanvas.screenWidth;
        this.height = GameCanvas.screenHeight;
    }

    public void paint() {
        // Paints on the canvas's shared Graphics.
        paint(GameCanvas.graphics);
    }

    public void keyPressed(int keyCode) {
        handleKey(keyCode);
    }

    public void pointerReleased(int x, int y) {
        handlePointer(x, y);
    }

    public void paint(Graphics g) {
    }

    /** Returns true when the key was used. */
    public boolean handleKey(int keyCode) {
        return false;
    }

    public void handlePointer(int x, int y) {
    }

    public void update() {
    }

    /** Runs once, the first time the layer is shown. */
    public void load() {
    }

    /** Runs each time the layer becomes the top one. */
    public void onEnter() {
    }

    /** Runs each time the layer is shown. */
    public void refresh() {
    }

    /** Runs when the layer is removed. */
    public void confirm() {
    }

    /** A pop-up is closed by closeAll and lets the layers below it show. */
    public boolean isPopup() {
        return false;
    }

    /** Moves scrollY a step toward targetScrollY. */
    public void animateScroll() {
        // Each frame closes a third of the gap, so the scroll slows as it nears the target: a gap
        // of 30 moves 10, then 6, then 4.
        int d = this.targetScrollY - this.scrollY;
        if (d != 0) {
            int step = d / 3;
            // Integer division gives 0 for gaps under 3. The single step keeps the scroll from
            // stalling short of the target.
            if (step == 0) {
                step = d > 0 ? 1 : -1;
            }
            this.scrollY += step;
        }
    }
}
