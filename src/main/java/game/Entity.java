package game;

/**
 * What every listed thing has: its id and the names it is shown under.
 */
public class Entity {
    /**
     * Equals userId only for a user; for other entities the two differ.
     */
    public int id;
    /** The owner's user id; for a user it is the id itself. */
    public int userId;
    public String name;
    public String playerName;
    /** The name again, as the storage's list passes it on. */
    public String kind;
    public int iconId;
}
