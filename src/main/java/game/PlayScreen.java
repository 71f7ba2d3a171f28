package game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The race: one lane per runner, each ostrich running right to the finish line. The places come
 * from the server (ItemData.rank, 1 = winner); only the strides on the way are random. The result
 * is set at the start and sent at the finish. Fire (or a tap) ends the screen through
 * GameReturnAction, which also sends the result if the race was left before the finish.
 */
public final class PlayScreen extends Screen {
    /** Frames the winner runs (50 ms each); each later place arrives GAP frames after the one before. */
    private static final int RUN_TICKS = 100;
    /**
     * GAP must stay above the largest random delay, GAP / 2 - 1 = 3, or the places could swap.
     */
    private static final int GAP = 8;
    private static final int GRASS = 0x78B450;
    /**
     * Colours repeat from the seventh lane on.
     */
    private static final int[] COLORS = {0xC00000, 0x0040C0, 0x6A3A10, 0xC08000, 0x800080, 0x008080};

    private final Vector runners;
    /** The frame each lane reaches the finish line. */
    private final int[] finishTicks;
    /** How far each lane's ostrich has run, in pixels. */
    private final int[] distances;
    /** Each lane's finishing place, 1 first. */
    private final int[] places;
    /** The lane of the runner the bet is on, or -1. */
    private final int betLane;
    private final Random random = new Random();
    private final Image fence;
    private int tick;
    private int lastTick;
    private boolean finished;

    PlayScreen(BetScreen bet, Vector runners) {
        this.runners = runners;
        int n = runners.size();
        this.finishTicks = new int[n];
        this.distances = new int[n];
        this.places = new int[n];
        int lane = -1;
        for (int i = 0; i < n; i++) {
            ItemData r = (ItemData) runners.elementAt(i);
            // Rank is clamped to 1..n, so a rank of 0 runs as first and one above n as last.
            int place = Math.max(1, Math.min(n, r.rank));
            // Less than a GAP of random delay, so the places keep their order.
            this.finishTicks[i] = RUN_TICKS + (place - 1) * GAP + this.random.nextInt(GAP / 2);
            // lastTick is the latest arrival; with 4 runners the last place arrives at 100 + 3 * 8
            // + 0..3, which is 124 to 127.
            this.lastTick = Math.max(this.lastTick, this.finishTicks[i]);
            if (bet.placedRunner != null && r.id == bet.placedRunner.id) {
                lane = i;
            }
        }
        this.betLane = lane;
        // order[k] is the lane in place k + 1; lanes are stored as bytes, so at most 127 fit.
        byte[] order = new byte[n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                // Equal finish frames, such as from equal ranks, are settled by lane index, so
                // every lane gets a distinct place.
                if (this.finishTicks[j] < this.finishTicks[i] || (this.finishTicks[j] == this.finishTicks[i] && j < i)) {
                    this.places[i]++;
                }
            }
            // places[i] here is the count of lanes ahead, 0-based; the increment below makes it
            // 1-based.
            order[this.places[i]] = (byte) i;
            this.places[i]++;
        }
        this.fence = GameApp.loadImage("/ostrichRacing/fence.dat");
        // The result is fixed now, before any frame runs, from the finish frames just drawn.
        GameResult.set(bet.rooms.room.id, bet.races, order);
    }

    /** Runs every lane one frame on; at the last arrival the result is sent. */
    public final void update() {
        if (this.finished) {
            return;
        }
        // The frame is counted before the checks, so the first update is frame 1.
        this.tick++;
        int track = trackLength();
        for (int i = 0; i < this.distances.length; i++) {
            if (this.tick >= this.finishTicks[i]) {
                this.distances[i] = track;
            } else {
                // on schedule for its finishing frame, give or take a stride; never backwards
                int due = track * this.tick / this.finishTicks[i] + this.random.nextInt(7) - 3;
                // Capped at track - 1 so only the finish frame reaches the line; the max keeps a
                // lane from stepping back.
                this.distances[i] = Math.max(this.distances[i], Math.min(due, track - 1));
            }
        }
        if (this.tick >= this.lastTick) {
            // finished is set before submit and checked at the top, so the result is sent once.
            this.finished = true;
            GameResult.submit();
        }
    }

    public final boolean handleKey(int keyCode) {
        // Other keys return false and are left to the caller.
        if (keyCode == -5 || keyCode == 10) {
            new GameReturnAction(this).execute();
            return true;
        }
        return false;
    }

    public final void handlePointer(int x, int y) {
        // Any tap anywhere ends the screen, even mid-race.
        new GameReturnAction(this).execute();
    }

    private int ostrichSize() {
        return Math.min(24, laneHeight() - 2);
    }

    private int finishX() {
        return this.width - 14;
    }

    private int trackLength() {
        // An ostrich is drawn at 4 + distance and is size wide, so at full track its front touches
        // finishX.
        return finishX() - 4 - ostrichSize();
    }

    private int lanesTop() {
        return this.fence == null ? 4 : this.fence.getHeight();
    }

    private int laneHeight() {
        int bottom = this.height - GameApp.boldFont.getHeight() - 4;
        // The bottom keeps room for the winner's name; the max avoids dividing by zero with no
        // runners.
        return (bottom - lanesTop()) / Math.max(1, this.runners.size());
    }

    /**
     * The fence, the lanes and the finish line, each ostrich with its name, the places once run,
     * and the winner's name when all have arrived. The lane bet on is lit.
     */
    public final void paint(Graphics g) {
        g.setColor(GRASS);
        g.fillRect(0, 0, this.width, this.height);
        if (this.fence != null) {
            for (int x = 0; x < this.width; x += this.fence.getWidth()) {
                g.drawImage(this.fence, x, 0, Graphics.TOP | Graphics.LEFT);
            }
        }
        int top = lanesTop();
        int lh = laneHeight();
        int n = this.runners.size();
        int size = ostrichSize();
        for (int i = 0; i < n; i++) {
            int y = top + i * lh;
            if (i == this.betLane) {
                g.setColor(0xA0D080);
                g.fillRect(0, y, this.width, lh);
            }
            g.setColor(Colors.WHITE);
            g.drawLine(0, y + lh - 1, this.width, y + lh - 1);
            ItemData r = (ItemData) this.runners.elementAt(i);
            GameApp.smallFont.drawString(g, r.name, 2, y + 1, Colors.TEXT, Font.LEFT);
            // Legs swap every 2 frames, offset by lane so neighbours do not step together; arrived
            // ostriches stand.
            paintOstrich(g, 4 + this.distances[i], y + lh - 2, size, COLORS[i % COLORS.length], this.tick < this.finishTicks[i] && (this.tick / 2 + i) % 2 == 0);
            if (this.tick >= this.finishTicks[i]) {
                // Drawn at width - 6, right of the finish line, which ends at width - 11.
                GameApp.boldFont.drawString(g, String.valueOf(this.places[i]), this.width - 6, y + ((lh - GameApp.boldFont.getHeight()) >> 1), Colors.TEXT, Font.CENTER);
            }
        }
        // the finish line, chequered
        for (int y = top; y < top + n * lh; y += 4) {
            // A column of 3 by 4 blocks, alternating white and dark.
            g.setColor(((y - top) / 4) % 2 == 0 ? Colors.WHITE : Colors.TEXT);
            g.fillRect(finishX(), y, 3, 4);
        }
        if (this.finished) {
            for (int i = 0; i < n; i++) {
                // Places are distinct, so only one name is drawn.
                if (this.places[i] == 1) {
                    GameApp.boldFont.drawString(g, ((ItemData) this.runners.elementAt(i)).name, this.width >> 1, this.height - GameApp.boldFont.getHeight() - 2, Colors.TEXT, Font.CENTER);
                }
            }
        }
    }

    /**
     * An ostrich facing right, size pixels wide, standing on ground at x..x+size: a body, a neck
     * and head in front, and two legs that swap while it runs.
     */
    private static void paintOstrich(Graphics g, int x, int ground, int size, int color, boolean stride) {
        int bodyW = size * 2 / 3;
        int bodyH = Math.max(3, size / 3);
        int legH = Math.max(2, size / 3);
        int bodyY = ground - legH - bodyH;
        int hip = x + bodyW / 2;
        g.setColor(Colors.TEXT);
        if (stride) {
            g.drawLine(hip, bodyY + bodyH, hip - legH / 2, ground);
            g.drawLine(hip, bodyY + bodyH, hip + legH / 2, ground);
        } else {
            g.drawLine(hip - 1, bodyY + bodyH, hip - 1, ground);
            g.drawLine(hip + 1, bodyY + bodyH, hip + 1, ground);
        }
        g.setColor(color);
        g.fillArc(x, bodyY, bodyW, bodyH, 0, 360);
        int neckX = x + bodyW - 2;
        // The head stays within size pixels of the ground, so it never rises above its lane's box.
        int headY = Math.max(bodyY - size / 2, ground - size);
        g.drawLine(neckX, bodyY + 1, x + size - 3, headY + 2);
        // A 5 by 4 head at the right edge, ending at x + size.
        g.fillArc(x + size - 5, headY, 5, 4, 0, 360);
    }
}
