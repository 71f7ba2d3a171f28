package game;

/**
 * The details of one player (a friend, the farm's owner, or the user): name and level. It has no
 * commands of its own, so the dialog closes with its "Đóng".
 */
public final class ItemDetailDialog extends Dialog {
    ItemDetailDialog(ItemData item) {
        super(GameApp.font, 0, describe(item), false);
    }

    private static String describe(ItemData item) {
        // Falls back to the item name when no player name was sent.
        String name = item.playerName != null ? item.playerName : item.name;
        return new StringBuffer().append("T\u00ean: ").append(name)
                .append("\nC\u1ea5p \u0111\u1ed9: ").append(item.level).toString();
    }
}
