/*
 * Animates one farm animal on a FarmScreen. The start methods put it into moving, resting or
 * waiting, and update, called with the current time, advances frames, steps its position inside
 * the screen segment it was placed in, and drops back to idle when a distance or time limit is
 * reached. The draw methods render one frame of an eight-column strip image, chosen by frame plus
 * animation row and offset by the screen scroll, with an optional label bubble and the floating
 * stat changes set by showDeltas. After highlight, update lifts the sprite on each call until it
 * leaves the top of the view, then marks it removed and notifies EventHub.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimalSprite extends GridItem {
   
    public byte state;    // 0 = idle, 1 = moving, 2 = resting, 3 = waiting    
    /**
     * Milliseconds a rest or wait lasts before update returns the animal to idle.
     */
    private int actionDelay = 4000;    
    public int imageId;   
    /**
     * Frame within the current animation pair, toggled between 0 and 1 every 400 ms while moving
     * or resting.
     */
    private byte frame;   
    /**
     * Column offset into the strip: 0 or 6 for resting and 2 or 4 for moving and waiting, by
     * facing. Added to frame, it gives columns 0 to 7, which matches the eight-column frame width.
     */
    private byte animRow;
    private long lastFrameTime;
    private long lastMoveTime;
    private long actionStartTime;   
    private boolean facingRight = true;   
    private FarmScreen screen;
    /**
     * Pixels added to x and y on each movement step; both are zero while resting.
     */
    private int dx;
    private int dy;
    public byte halfWidth;
    public byte pathSegment = 0;  // which farm segment
    /**
     * Sum of the absolute steps since startMove, compared with moveLimit to end the walk.
     */
    private byte distanceMoved = 0;
    private byte moveLimit = 0;
    public Farm farm;
    private static Image shadowImage;
    public boolean removed; 
    private int lastImageId;
    private Image pendingImage = null;  
    private long floatStartTime;
    /**
     * Vertical shift of the floating stat text, reduced by one on each update while it shows, so
     * the text climbs.
     */
    private byte floatOffset;
    private byte statDelta1;
    private byte statDelta2;
    private byte statDelta3;
    /**
     * Pixel width of the sample text, used to centre and align every delta line.
     */
    private byte textWidth;
    private boolean showingDelta = false;    
    public boolean highlighted = false;    
    /**
     * Pixels the highlighted sprite has risen above its ground position; it grows by 2 on each
     * update.
     */
    private int riseOffset = 0;

    public AnimalSprite(FarmScreen screen, Farm farm, Image image, int x, int y, int width, int height) {
        super(image);
        // The shadow image is static, so it is loaded once for all sprites, or again after clears.
        if (shadowImage == null) {
            shadowImage = GameApp.loadImage("/barn/cirle.dat");
        }
        this.farm = farm;
        this.screen = screen;
        this.image = image;
        this.frame = 0;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Half width is kept as a byte, which holds it without wrapping for widths below 256.
        this.halfWidth = (byte)(width >> 1);
        this.state = 0;      
        this.facingRight = true;      
        this.animRow = 0;
        // Picks the first segment rectangle whose half-open bounds contain the start point. If
        // none does, pathSegment stays 0 and movement is still clamped to segment 0.
        for (int i = 0; i < screen.xs.length; i++) {
            if (x >= screen.xs[i]
                    && x < screen.xs[i] + screen.widths[i]
                    && y >= screen.ys[i]
                    && y < screen.ys[i] + screen.heights[i]) {
                this.pathSegment = (byte)i;
                break;
            }
        }
    }
    
    /**
     * Keeps the walking row for the current facing without advancing frames, until actionDelay has
     * passed.
     */
    public final void startWaiting() {
        this.state = 3;        
        if (this.facingRight) {
            this.animRow = 4;
        } else {
            this.animRow = 2;
        }
        this.actionStartTime = System.currentTimeMillis();
        this.lastMoveTime = this.actionStartTime;
    }
    
    /**
     * Sets a 2-pixel step for direction 0 up, 1 left, 2 down or 3 right; left and right also
     * change facing. The walk ends once the summed distance reaches limit, so a limit of 20 takes
     * 10 steps.
     */
    public final void startMove(byte direction, byte limit) {
        this.state = 1;
        this.moveLimit = limit;
        this.distanceMoved = 0;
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
        if (this.facingRight) {
            this.animRow = 4;
        } else {
            this.animRow = 2;
        }
        this.actionStartTime = System.currentTimeMillis();
        this.lastMoveTime = this.actionStartTime;
    }
    
    /**
     * Uses row 6 when facing right or row 0 when facing left, stops all motion, and ends after
     * actionDelay.
     */
    public final void startRest() {
        this.state = 2;
        if (this.facingRight) {
            this.animRow = 6;
        } else {
            this.animRow = 0;
        }
        this.dx = 0;
        this.dy = 0;
        this.actionStartTime = System.currentTimeMillis();
        this.lastMoveTime = this.actionStartTime;
    }
    
    /**
     * The image is reloaded whenever farm.itemId differs from the id of the image last taken,
     * which starts at 0. A null load keeps the current image and is tried again at the next draw.
     */
    public final void drawAnimal(Graphics graphics) {
        if (this.removed) {
            return;
        }
        if (this.farm.itemId != this.lastImageId) {
            this.pendingImage = GameApp.getImage(this.farm.itemId);
        }
        if (this.pendingImage != null) {
            this.image = this.pendingImage;
            // The strip holds eight frames side by side, so one frame is an eighth of the image
            // width.
            this.width = this.image.getWidth() >> 3;
            this.height = this.image.getHeight();
            this.halfWidth = (byte)(this.width >> 1);
            this.pendingImage = null;
            this.lastImageId = this.farm.itemId;
        }
        // Highlighted sprites show the shadow image above them, lifted with riseOffset, and skip
        // the stat deltas.
        if (this.highlighted) {
            // Vẽ animal bình thường
            if (this.image != null) {
                drawImageFrame(graphics);
                // Vẽ shadow ở trên animal
                graphics.drawImage(shadowImage, this.x - this.screen.scrollX, 
                        this.y - ((FarmScreen)this.screen).scrollY - this.height - shadowImage.getHeight() - 2 - this.riseOffset, 
                        Graphics.TOP | Graphics.HCENTER);
            } else {
                drawPlaceholder(graphics);
                // Vẽ shadow ở trên idle
                graphics.drawImage(shadowImage, this.x - this.screen.scrollX, 
                        this.y - ((FarmScreen)this.screen).scrollY - this.height - shadowImage.getHeight() - 2 - this.riseOffset, 
                        Graphics.TOP | Graphics.HCENTER);
            }
        } else {
            if (this.image != null) {
                drawImageFrame(graphics);
            } else {
                drawPlaceholder(graphics);
            }
            if (this.showingDelta) {
                drawDeltas(graphics);
            }
        }
    }
    
    /**
     * Tries to load the image by imageId. When it loads, the sizes are set so the next draw uses
     * it, but this call still paints only the 10 by 10 gray square centred on x and the raised y.
     */
    private void drawPlaceholder(Graphics graphics) {
        
        this.image = GameApp.getImage(this.imageId);
        if (this.image != null) {
            this.width = this.image.getWidth() >> 3;
            this.height = this.image.getHeight();
            this.halfWidth = (byte)(this.width >> 1);
        }
        graphics.setColor(128, 128, 128);
        graphics.fillRect(this.x - this.screen.scrollX - 5,
                this.y - ((FarmScreen)this.screen).scrollY - 5 - this.riseOffset, 10, 10);
    }
    
    /**
     * Draws a gray ellipse half the frame width wide and a quarter high, centred on the ground
     * point, then the frame with its bottom edge at y minus riseOffset, centred on x. For a
     * 32-pixel frame the ellipse is 16 by 8, starting 8 pixels left of and 4 pixels above the
     * point.
     */
    private void drawImageFrame(Graphics graphics) {
        
        graphics.setColor(128, 128, 128);
        graphics.fillArc(this.x - this.screen.scrollX - (this.width >> 2),
                this.y - ((FarmScreen)this.screen).scrollY - (this.width >> 3),
                this.width >> 1, this.width >> 2, 0, 360);
        // Draw animal base sprite
        graphics.drawRegion(this.image, (this.frame + this.animRow) * this.width, 0,
                this.width, this.height, 0, this.x - this.screen.scrollX - this.halfWidth,
                this.y - ((FarmScreen)this.screen).scrollY - this.height - this.riseOffset, 0);
    }
    
    public final void drawWithLabels(String[] labels, Graphics graphics) {
        if (this.removed) {
            return;
        }
        // Highlighted sprites get no label bubble.
        if (this.highlighted) {
            drawAnimal(graphics);
            return;
        }
        drawAnimal(graphics);        
        // Draw labels
        Graphics g = graphics;
        String[] lines = labels;
        AnimalSprite self = this;
        if (lines != null) {
            Font font = GameApp.font;
            int lineHeight = font.getHeight();
            // Bubble height is one font line per label plus 4; with a 12-pixel font, two labels
            // give 28.
            int totalHeight = lineHeight * lines.length + 4;
            int boxX = self.x - self.screen.scrollX;
            // The bubble sits 13 pixels above the sprite's top edge and has a fixed width of 80.
            int boxY = self.y - self.height - 13 - ((FarmScreen)self.screen).scrollY;
            PanelPainter.drawBubble(g, boxX, boxY, 80, totalHeight, 10);
            for (int i = 0; i < lines.length; ++i) {
                font.draw(g, lines[i], boxX, boxY + 2 + i * lineHeight, Font.LEFT);
            }
        }
        if (this.showingDelta) {
            drawDeltas(graphics);
        }
    }
    
    public final void update(long currentTime) {
        super.update(currentTime);
        // super.update runs even for removed sprites; only this sprite's own motion stops after
        // removal.
        if (this.removed) {
            return;
        }
        // Nếu đang phóng (highlighted)
        if (this.highlighted) {
            riseOffset += 2; 
            // Once the raised point passes above the top edge of the view, the sprite is marked
            // removed and EventHub is told. Later calls return at the removed check, so this runs
            // once.
            if (this.y - this.screen.scrollY - this.riseOffset < 0) {
                this.removed = true;
                EventHub.removeEntry(this.farm.farmId);
                EventHub.notifyRemove(0);
            }
            return; 
        }
        switch (this.state) {
            case 1:  // STATE_MOVING
                // The frame toggles between 0 and 1 when 400 ms have passed since the last toggle.
                if (currentTime - this.lastFrameTime >= 400L) {
                    this.lastFrameTime = currentTime;
                    this.frame = (byte)((this.frame + 1) % 2);
                }
                // Steps when at least 100 ms have passed since lastMoveTime, which only the start
                // methods set.
                if (currentTime - this.lastMoveTime >= 100L) {
                    this.x += this.dx;
                    this.y += this.dy;
                    this.distanceMoved += MathUtil.abs(this.dx);
                    this.distanceMoved += MathUtil.abs(this.dy);
                    // The clamps keep the sprite's horizontal extent inside the segment and its
                    // ground point within the segment's vertical range, bottom edge included.
                    if (this.x - this.halfWidth < this.screen.xs[this.pathSegment]) {
                        this.x = this.screen.xs[this.pathSegment] + this.halfWidth;
                    }
                    if (this.x + this.halfWidth > this.screen.xs[this.pathSegment] + this.screen.widths[this.pathSegment]) {
                        this.x = this.screen.xs[this.pathSegment] + this.screen.widths[this.pathSegment] - this.halfWidth;
                    }
                    if (this.y < this.screen.ys[this.pathSegment]) {
                        this.y = this.screen.ys[this.pathSegment];
                    }
                    if (this.y > this.screen.ys[this.pathSegment] + this.screen.heights[this.pathSegment]) {
                        this.y = this.screen.ys[this.pathSegment] + this.screen.heights[this.pathSegment];
                    }
                    // Clamped steps still count, so an animal pushed against an edge stops after
                    // the same number of steps.
                    if (this.distanceMoved >= this.moveLimit) {
                        stopMoving();
                    }
                }
                break;
            case 2:  // STATE_RESTING
                if (currentTime - this.lastFrameTime >= 400L) {
                    this.lastFrameTime = currentTime;
                    this.frame = (byte)((this.frame + 1) % 2);
                }
                // A rest keeps animating frames until actionDelay has passed since startRest.
                if (currentTime - this.actionStartTime >= actionDelay) {
                    stopMoving();
                }
                break;
            case 3:  // STATE_WAITING
                if (currentTime - this.actionStartTime >= actionDelay) {
                    stopMoving();
                }
                break;
        }
        // Stat deltas float for about 2 seconds after showDeltas, then hide.
        if (this.showingDelta) {
            if (currentTime - this.floatStartTime > 2000L) {
                this.showingDelta = false;
            } else {
                this.floatOffset--;
            }
        }
    }
    
    /**
     * Returns the animal to idle; dx, dy, facing and animRow keep their values.
     */
    private void stopMoving() {
        
        this.state = 0;
        this.distanceMoved = 0;
        this.moveLimit = 0;
    }
    
    public final void showDeltas(byte delta1, byte delta2, byte delta3) {
    
        // A call while deltas are showing is ignored, so new values never replace the current
        // float.
        if (this.showingDelta) {
            return;
        }
        this.floatStartTime = System.currentTimeMillis();
        this.statDelta1 = delta1;
        this.statDelta2 = delta2;
        this.statDelta3 = delta3;
        this.floatOffset = 0;
        this.textWidth = (byte)GameApp.smallFont.stringWidth("+10");  // estimate
        this.showingDelta = true;
    }
    
    private void drawDeltas(Graphics graphics) {
        // The text is centred on x plus half the frame width rather than on x; y starts at the
        // sprite's middle and moves with floatOffset.
        int x = this.x + (this.width >> 1) - this.screen.scrollX - (this.textWidth >> 1);
        int y = this.y - ((FarmScreen)this.screen).scrollY - (this.height >> 1) + this.floatOffset;
        // Each non-zero delta takes one line with its sign and value, followed by its stat icon 3
        // pixels past textWidth. Later lines go 10 pixels higher, and zero deltas take no line;
        // for -5 the text is "-5".
        if (this.statDelta1 != 0) {
            String text = this.statDelta1 > 0 ? new StringBuffer().append("+").append(this.statDelta1).toString() : new StringBuffer().append("-").append(MathUtil.abs(this.statDelta1)).toString();
            GameApp.smallFont.draw(graphics, text, x, y, Font.LEFT);
            graphics.drawImage(FarmScreen.statIcon1, x + this.textWidth + 3, y, 0);
            y -= 10;
        }
        if (this.statDelta2 != 0) {
            String text = this.statDelta2 > 0 ? new StringBuffer().append("+").append(this.statDelta2).toString() : new StringBuffer().append("-").append(MathUtil.abs(this.statDelta2)).toString();
            GameApp.smallFont.draw(graphics, text, x, y, Font.LEFT);
            graphics.drawImage(FarmScreen.statIcon2, x + this.textWidth + 3, y, 0);
            y -= 10;
        }
        if (this.statDelta3 != 0) {
            String text = this.statDelta3 > 0 ? new StringBuffer().append("+").append(this.statDelta3).toString() : new StringBuffer().append("-").append(MathUtil.abs(this.statDelta3)).toString();
            GameApp.smallFont.draw(graphics, text, x, y, Font.LEFT);
            graphics.drawImage(FarmScreen.statIcon3, x + this.textWidth + 3, y, 0);
        }
    }

    /**
     * Restarts the rise from the ground; update then lifts the sprite 2 pixels per call.
     */
    public final void highlight() {
        this.highlighted = true;
        riseOffset = 0;
    }

    static {
        Static.regClass(10);
        cinitclone();
    }
    public static void cinitclone() {}  
    /**
     * Drops the shared shadow image; the next constructed sprite loads it again.
     */
    public static void clears() {
        shadowImage = null;
    }
}
