/*
 * Integer helper: abs flips the sign of negative values only.
 */
package game;

/**
 * Small integer helpers.
 */
public final class MathUtil {

    private MathUtil() {
    }

    public static int abs(int value) {
        // Integer.MIN_VALUE negates to itself, so it comes back still negative.
        return value < 0 ? -value : value;
    }
}
