package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The number texts of the farm and the shop, and a plot's time left. */
public class GameRulesTest {

    @Test
    public void moneyIsGroupedByThousandsAndTimesArePaddedAndNeverNegative() {
        assertEquals("0 999 1.000 1.234.567 -1.500", Money.format(0) + " " + Money.format(999) + " "
                + Money.format(1000) + " " + Money.format(1234567) + " " + Money.format(-1500));
        assertEquals("1:02:03 0:00:59 10:00:00 0:00:00", GameUtils.formatTime(3723000) + " "
                + GameUtils.formatTime(59999) + " " + GameUtils.formatTime(36000000) + " "
                + GameUtils.formatTime(-5000));
        Farm plot = new Farm(1);
        plot.timeLeft = 60000;
        plot.timeSetAt = 1000;
        assertEquals(59000, plot.remaining(2000));
        assertEquals(0, plot.remaining(70000)); // run out: 0 (ripe), never less
    }
}
