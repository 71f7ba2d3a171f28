package game;

import javax.microedition.lcdui.Graphics;

/**
 * The first layer: LoadTask runs on its own thread and counts progress up to 10; once it is
 * finished the login form takes the splash's place.
 */
public final class SplashLogo extends Screen {
    private static final int STEPS = 10;

    public int progress;
    /**
     * volatile because LoadTask's thread writes it through setFinished while update reads it on
     * the frame thread.
     */
    private volatile boolean finished;

    public SplashLogo() {
        new Thread(new LoadTask(this)).start();
    }

    static void setFinished(SplashLogo splash, boolean finished) {
        splash.finished = finished;
    }

    public final void update() {
        if (!this.finished) {
            return;
        }
        // Cleared first, so the form is shown and the splash removed only once for each finish.
        this.finished = false;
        // reset puts the form in its banner state; nothing else calls it.
        LoginScreen2 form = Texts.getLoginScreen();
        form.reset();
        DialogManager.getInstance().show(form);
        DialogManager.getInstance().remove(this);
    }

    public final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // A bar in the middle of the screen, one tenth filled per step.
        int w = GameCanvas.screenWidth >> 1;
        int h = 6;
        int x = GameCanvas.centerX - (w >> 1);
        int y = GameCanvas.centerY - (h >> 1);
        // progress may run past STEPS; clamping keeps the fill inside the frame.
        int done = Math.min(this.progress, STEPS);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w, h);
        // With w = 120 the inner fill is 117 * done / 10, which gives 58 pixels at step 5.
        g.fillRect(x + 2, y + 2, (w - 3) * done / STEPS, h - 3);
    }
}
