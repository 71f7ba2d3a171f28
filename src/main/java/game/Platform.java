package game;

/**
 * The phone family GameCanvas detected: 0 generic, 1 fire key reports -20, 2 Sony Ericsson,
 * 3 Samsung, 4 BlackBerry.
 */
public final class Platform {
    public static int platform;

    private Platform() {
    }

    public static void setPlatform(int id) {
        // Any int is stored; values outside 0 to 4 are not rejected here.
        platform = id;
    }
}
