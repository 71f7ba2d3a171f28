package game;

/**
 * Money as the screens show it.
 */
public final class Money {

    private Money() {
    }

    /** Groups the digits by thousands with dots: 1234567 gives "1.234.567", -1500 "-1.500". */
    static String format(long amount) {
        String digits = Long.toString(amount < 0 ? -amount : amount);
        StringBuffer out = new StringBuffer();
        // The first group's length: 7 digits give 1, and 6 digits give 0, which is raised to 3.
        int first = digits.length() % 3;
        if (first == 0) {
            first = 3;
        }
        out.append(digits.substring(0, first));
        for (int i = first; i < digits.length(); i += 3) {
            out.append('.').append(digits.substring(i, i + 3));
        }
        // The sign goes in after grouping, so it never counts as a digit.
        if (amount < 0) {
            out.insert(0, '-');
        }
        return out.toString();
    }
}
