/*
 * Animated sprite for one entity on a FarmScreen, kept inside one rectangular region of that
 * screen. Callers pick a mode with startMove, startReturn or startWaiting. update(now) then
 * advances it by clock time until a step budget or idle delay runs out and stopMoving sets mode
 * back to 0. startRising makes it float upward until it passes the top of the view, then marks it
 * finished and removes its entity from EventHub. The draw methods paint it relative to the
 * screen's camera, swap in a new sprite sheet when the entity's imageId changes, and can overlay
 * floating stat changes set by showFloatText.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovingMarker extends GridItem {

    /**
     * Index into the world's region arrays. The constructor sets it to the first region holding
     * the start point; it stays 0 if no region does. Movement is clamped to this region.
     */
    public byte segment;
    /**
     * Image id that drawPlaceholder tries to load while no sprite sheet is present.
     */
    public int iconId;
    /**
     * Set once a rising marker has left the view; after that, update and both draw methods return
     * at once.
     */
    public boolean finished;
    /**
     * Half a frame's width, used to center the frame on x and to keep it inside the region
     * horizontally.
     */
    public byte halfWidth;
    /**
     * 0 after stopMoving, 1 after startMove, 2 after startReturn, 3 after startWaiting; update
     * branches on it.
     */
    public byte mode;
    public EntityInfo game;
    public boolean rising;

    /**
     * Animation frame, toggled between 0 and 1 every 400 ms in modes 1 and 2 only.
     */
    private byte frame;
    /**
     * First column of the current two-frame animation in the 8-column sheet: 4 or 2 by facing for
     * move and wait, and 6 or 0 for return.
     */
    private byte frameOffset;
    /**
     * The three deltas are shown as signed floating text, one line each; a zero value gets no
     * line.
     */
    private byte deltaFirst;
    private byte deltaSecond;
    private byte deltaThird;
    /**
     * Pixel width of "+10" in the small font, used to center the text and to place each icon after
     * it.
     */
    private byte textWidth;
    /**
     * Pixels covered in the current move; as a byte it holds totals only up to 127.
     */
    private byte stepAccum;
    private byte stepLimit;
    /**
     * Vertical offset of the floating text, lowered by one pixel each update so the text drifts
     * up.
     */
    private byte messageOffset;

    /**
     * Milliseconds after which return and wait modes end; 4000 by default.
     */
    private int idleDelay;
    /**
     * Per-tick displacement: 2 pixels along one axis, applied every 100 ms in mode 1.
     */
    private int dx;
    private int dy;
    /**
     * The imageId whose sheet was last installed; it starts at 0.
     */
    private int lastSceneId;
    /**
     * Pixels the marker has risen; it grows by 2 each update while rising.
     */
    private int riseOffset;

    /**
     * When the current mode began; idle-delay timing counts from here.
     */
    private long startTime;
    private long lastFrameTime;
    private long lastMoveTime;
    /**
     * Time the floating text started; the text hides once more than 2000 ms have passed.
     */
    private long messageTime;

    /**
     * Only horizontal moves change it; vertical moves keep the previous facing.
     */
    private boolean facingRight;
    private boolean showingFloatText;

    /**
     * Shared by all markers: loaded once by the first constructor and cleared by clears().
     */
    private static Image circleImage;

    private FarmScreen world;
    /**
     * Sheet fetched for a new imageId. It is installed at the next draw and then set back to null.
     */
    private Image pendingImage;

    /**
     * Sets position and frame size, then picks the region containing (x, y). Left and top edges
     * count as inside, right and bottom edges as outside. For example, frameW 40 gives halfWidth
     * 20.
     */
    public MovingMarker(FarmScreen w, EntityInfo g, Image img, int x, int y, int frameW, int frameH) {
        super(img);
        this.segment = 0;
        this.idleDelay = 4000;
        this.facingRight = true;
        this.stepAccum = 0;
        this.stepLimit = 0;
        this.pendingImage = null;
        this.showingFloatText = false;
        this.rising = false;
        this.riseOffset = 0;

        if (circleImage == null) {
            circleImage = GameApp.loadImage("/barn/cirle.dat");
        }

        this.game = g;
        this.world = w;
        this.image = img;
        this.frame = 0;
        this.x = x;
        this.y = y;
        this.frameWidth = frameW;
        this.frameHeight = frameH;
        this.halfWidth = (byte)(frameW >> 1);
        this.mode = 0;
        this.facingRight = true;
        this.frameOffset = 0;

        // Find the region that contains the start position
        for (int i = 0; i < w.regionX.length; i++) {
            if (x >= w.regionX[i] && x < w.regionX[i] + w.regionWidth[i] &&
                y >= w.regionY[i] && y < w.regionY[i] + w.regionHeight[i]) {
                this.segment = (byte) i;
                break;
            }
        }
    }

    /**
     * Enters mode 3: no movement and no frame toggling, with the frame offset chosen by facing;
     * the mode ends idleDelay ms after now.
     */
    public final void startWaiting() {
        this.mode = 3;
        this.frameOffset = this.facingRight ? (byte) 4 : (byte) 2;
        this.startTime = System.currentTimeMillis();
        this.lastMoveTime = this.startTime;
    }

    /**
     * Enters mode 1 moving up, left, down or right for direction 0 to 3, at 2 pixels per 100 ms
     * tick, until stepLimit pixels are covered. Any other direction keeps the previous dx and dy.
     * Example: stepLimit 20 stops after 10 ticks, about one second.
     */
    public final void startMove(byte direction, byte stepLimit) {
        this.mode = 1;
        this.stepLimit = stepLimit;
        this.stepAccum = 0;

        switch (direction) {
            case 0:
                this.dx = 0;
                this.dy = -2;
                break;
            case 1:
                this.facingRight = false;
                this.dx = -2;
                this.dy = 0;
                break;
            case 2:
                this.dx = 0;
                this.dy = 2;
                break;
            case 3:
                this.facingRight = true;
                this.dx = 2;
                this.dy = 0;
                break;
        }

        this.frameOffset = this.facingRight ? (byte) 4 : (byte) 2;
        this.startTime = System.currentTimeMillis();
        this.lastMoveTime = this.startTime;
    }

    /**
     * Enters mode 2: the marker stays in place, animating frames at offset 6 or 0 by facing, until
     * idleDelay ms pass.
     */
    public final void startReturn() {
        this.mode = 2;
        this.frameOffset = this.facingRight ? (byte) 6 : (byte) 0;
        this.dx = 0;
        this.dy = 0;
        this.startTime = System.currentTimeMillis();
        this.lastMoveTime = this.startTime;
    }

    public final void drawSprite(Graphics g) {
        if (this.finished) {
            return;
        }

        // The image is fetched again while imageId differs from the one whose image was last taken.
        if (this.game.imageId != this.lastSceneId) {
            this.pendingImage = GameApp.getImage(this.game.imageId);
        }

        if (this.pendingImage != null) {
            this.image = this.pendingImage;
            // Sheets hold 8 frames side by side, so a 320-pixel-wide image gives 40-pixel frames
            // and a halfWidth of 20.
            this.frameWidth = this.image.getWidth() >> 3;
            this.frameHeight = this.image.getHeight();
            this.halfWidth = (byte)(this.frameWidth >> 1);
            this.pendingImage = null;
            this.lastSceneId = this.game.imageId;
        }

        // While rising, the circle image is drawn horizontally centered (anchor 17 is HCENTER plus
        // TOP) just above the sprite and rises with it. Floating text is skipped.
        if (this.rising) {
            if (this.image != null) {
                this.drawImageFrame(g);
                g.drawImage(circleImage, this.x - this.world.cameraX,
                        this.y - this.world.scrollY - this.frameHeight - circleImage.getHeight() - 2 - this.riseOffset,
                        17);
            } else {
                this.drawPlaceholder(g);
                g.drawImage(circleImage, this.x - this.world.cameraX,
                        this.y - this.world.scrollY - this.frameHeight - circleImage.getHeight() - 2 - this.riseOffset,
                        17);
            }
        } else {
            if (this.image != null) {
                this.drawImageFrame(g);
            } else {
                this.drawPlaceholder(g);
            }
            if (this.showingFloatText) {
                this.drawFloatText(g);
            }
        }

    }

    /**
     * Tries to load the iconId image and size the frames from it, then draws a 10 by 10 grey
     * square centered on the position. Once an image loads, later draws use drawImageFrame because
     * image is then non-null.
     */
    private void drawPlaceholder(Graphics g) {
        this.image = GameApp.getImage(this.iconId);
        if (this.image != null) {
            this.frameWidth = this.image.getWidth() >> 3;
            this.frameHeight = this.image.getHeight();
            this.halfWidth = (byte)(this.frameWidth >> 1);
        }

        g.setColor(128, 128, 128);
        g.fillRect(this.x - this.world.cameraX - 5,
                this.y - this.world.scrollY - 5 - this.riseOffset,
                10, 10);
    }

    /**
     * Draws a grey ellipse at the feet, half a frame wide and a quarter of a frame tall, then the
     * frame in column frame + frameOffset, bottom at y and centered on x. Example: frame 1 at
     * offset 4 with 40-pixel frames reads from source x 200.
     */
    private void drawImageFrame(Graphics g) {
        g.setColor(128, 128, 128);
        g.fillArc(this.x - this.world.cameraX - (this.frameWidth >> 2),
                this.y - this.world.scrollY - (this.frameWidth >> 3),
                this.frameWidth >> 1, this.frameWidth >> 2, 0, 360);

        int srcX = (this.frame + this.frameOffset) * this.frameWidth;
        g.drawRegion(this.image, srcX, 0, this.frameWidth, this.frameHeight, 0,
                this.x - this.world.cameraX - this.halfWidth,
                this.y - this.world.scrollY - this.frameHeight - this.riseOffset, 0);
    }

    /**
     * While rising, only the sprite is drawn. Otherwise each name goes on its own centered line in
     * an 80-pixel-wide bubble 13 pixels above the frame top. Example: 2 names with a 12-pixel line
     * height give a box 28 pixels tall.
     */
    public final void drawWithLabels(String[] names, Graphics g) {
        if (this.finished) {
            return;
        }

        if (this.rising) {
            this.drawSprite(g);
            return;
        }

        this.drawSprite(g);

        if (names != null) {
            Font font = GameApp.labelFont;
            int lineH = font.getLineHeight();
            int boxH = lineH * names.length + 4;
            int boxX = this.x - this.world.cameraX;
            int boxY = this.y - this.frameHeight - 13 - this.world.scrollY;

            PanelPainter.drawBubble(g, boxX, boxY, 80, boxH, 10);

            for (int i = 0; i < names.length; i++) {
                font.drawString(g, names[i], boxX + 40, boxY + 2 + i * lineH, Font.CENTER);
            }
        }

        if (this.showingFloatText) {
            this.drawFloatText(g);
        }
    }

    /**
     * Rising takes priority: the marker climbs 2 pixels per call until its screen y goes above 0,
     * then it is finished and its entity removed. Otherwise the mode decides the step, and
     * floating text ages separately.
     */
    public final void update(long now) {
        super.update(now);

        if (this.finished) {
            return;
        }

        if (this.rising) {
            this.riseOffset += 2;
            if (this.y - this.world.scrollY - this.riseOffset < 0) {
                this.finished = true;
                EventHub.removeEntry(this.game.id);
                EventHub.notifyRemove(0);
            }
            return;
        }

        switch (this.mode) {
            case 1:
                if (now - this.lastFrameTime >= 400L) {
                    this.lastFrameTime = now;
                    this.frame = (byte)((this.frame + 1) % 2);
                }
                // Each 100 ms tick adds 2 pixels to stepAccum and then clamps the marker into its
                // region. Steps still count when an edge holds the marker back, so a blocked move
                // still ends.
                if (now - this.lastMoveTime >= 100L) {
                    this.x += this.dx;
                    this.y += this.dy;
                    this.stepAccum = (byte)(this.stepAccum + MathUtil.abs(this.dx));
                    this.stepAccum = (byte)(this.stepAccum + MathUtil.abs(this.dy));

                    if (this.x - this.halfWidth < this.world.regionX[this.segment]) {
                        this.x = this.world.regionX[this.segment] + this.halfWidth;
                    }
                    if (this.x + this.halfWidth > this.world.regionX[this.segment] + this.world.regionWidth[this.segment]) {
                        this.x = this.world.regionX[this.segment] + this.world.regionWidth[this.segment] - this.halfWidth;
                    }
                    if (this.y < this.world.regionY[this.segment]) {
                        this.y = this.world.regionY[this.segment];
                    }
                    if (this.y > this.world.regionY[this.segment] + this.world.regionHeight[this.segment]) {
                        this.y = this.world.regionY[this.segment] + this.world.regionHeight[this.segment];
                    }
                    if (this.stepAccum >= this.stepLimit) {
                        this.stopMoving();
                    }
                }
                break;

            case 2:
                if (now - this.lastFrameTime >= 400L) {
                    this.lastFrameTime = now;
                    this.frame = (byte)((this.frame + 1) % 2);
                }
                // Mode 2 ends idleDelay ms after startReturn, whatever frame is showing.
                if (now - this.startTime >= this.idleDelay) {
                    this.stopMoving();
                }
                break;

            case 3:
                if (now - this.startTime >= this.idleDelay) {
                    this.stopMoving();
                }
                break;
        }

        // Floating text rises one pixel per update call rather than per unit of time, and hides
        // after more than 2000 ms.
        if (this.showingFloatText) {
            if (now - this.messageTime > 2000L) {
                this.showingFloatText = false;
            } else {
                this.messageOffset--;
            }
        }
    }

    /**
     * Returns to mode 0, where update neither animates nor moves; the frame offset stays as last
     * set.
     */
    private void stopMoving() {
        this.mode = 0;
        this.stepAccum = 0;
        this.stepLimit = 0;
    }

    /**
     * Ignored while text is already showing, so a second call within 2000 ms drops its values.
     */
    public final void showFloatText(byte f1, byte f2, byte f3) {
        if (this.showingFloatText) {
            return;
        }

        this.messageTime = System.currentTimeMillis();
        this.deltaFirst = f1;
        this.deltaSecond = f2;
        this.deltaThird = f3;
        this.messageOffset = 0;
        this.textWidth = (byte) GameApp.smallFont.stringWidth("+10");
        this.showingFloatText = true;
    }

    /**
     * Stacks one line per non-zero delta, each 10 pixels above the last, with the matching
     * FarmScreen stat icon 3 pixels after the text. Example: deltas 5, 0, -3 draw "+5", then "-3"
     * 10 pixels higher.
     */
    private void drawFloatText(Graphics g) {
        int textX = this.x + (this.frameWidth >> 1) - this.world.cameraX - (this.textWidth >> 1);
        int baseY = this.y - this.world.scrollY - (this.frameHeight >> 1) + this.messageOffset;
        String text;

        if (this.deltaFirst != 0) {
            text = this.deltaFirst > 0
                    ? "+" + this.deltaFirst
                    : "-" + MathUtil.abs(this.deltaFirst);
            GameApp.smallFont.drawString(g, text, textX, baseY, 0);
            g.drawImage(FarmScreen.statIcon1, textX + this.textWidth + 3, baseY, 0);
            baseY -= 10;
        }

        if (this.deltaSecond != 0) {
            text = this.deltaSecond > 0
                    ? "+" + this.deltaSecond
                    : "-" + MathUtil.abs(this.deltaSecond);
            GameApp.smallFont.drawString(g, text, textX, baseY, 0);
            g.drawImage(FarmScreen.statIcon2, textX + this.textWidth + 3, baseY, 0);
            baseY -= 10;
        }

        if (this.deltaThird != 0) {
            text = this.deltaThird > 0
                    ? "+" + this.deltaThird
                    : "-" + MathUtil.abs(this.deltaThird);
            GameApp.smallFont.drawString(g, text, textX, baseY, 0);
            g.drawImage(FarmScreen.statIcon3, textX + this.textWidth + 3, baseY, 0);
        }
    }

    /**
     * Starts the rise again from offset 0; from then on, update ignores mode until the marker is
     * finished.
     */
    public final void startRising() {
        this.rising = true;
        this.riseOffset = 0;
    }

    public static void cinitclone() {}

    /** Releases the shared circle image. */
    public static void clears() {
        circleImage = null;
    }

    static {
        Static.regClass(10);
        cinitclone();
    }
}
