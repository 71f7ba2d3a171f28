package game;

/**
 * The entity a MovingMarker shows: its id and the image id of its sprite sheet.
 */
public final class EntityInfo {
    public int id;
    /**
     * Differs from id: it names the sprite sheet, not the entity.
     */
    public int imageId;
}
