/*
 * Holds the UI's colours as 0xRRGGBB ints for Graphics.setColor and font drawing, such as the grey
 * frame around the storage's selected row.
 */
package game;

/**
 * Colour constants of the UI.
 */
public final class Colors {
    public static final int labelColor = 0x000000;
    public static final int TEXT = 0x000000;
    public static final int LIGHT_TEXT = 0xFFFFFF;
    public static final int INFO_TEXT = 0xC00000;
    public static final int PANEL = 0xF2DFB0;
    public static final int PANEL_BORDER = 0x7A4A1E;
    public static final int BAR = 0x3A2410;
    public static final int SELECTION = 0x7A4A1E;
    public static final int GREY = 0x808080;
    public static final int WHITE = 0xFFFFFF;

    /**
     * Private, so the class is never instantiated.
     */
    private Colors() {
    }
}
