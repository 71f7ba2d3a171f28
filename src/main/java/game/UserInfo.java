package game;

/**
 * The logged-in user as packet 3 gives it.
 */
public final class UserInfo {
    public int id;
    public int level;
    public int wins;
    public int losses;
    /**
     * Held as a long, wider than the int counts beside it.
     */
    public long money;
    public int avatarId;
}
