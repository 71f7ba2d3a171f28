/*
 * Grid cell that shows two players side by side: their names on the top line, their avatars below,
 * and a badge under one avatar. Avatars load lazily. While an image is missing, a grey outline 42
 * by 87 pixels is drawn and loadIcon is called; if it returns null, the outline shows again on the
 * next paint.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerCard extends GridItem {
    private String leftName;
    private String rightName;
    private int leftId;
    private int rightId;
    byte side;
    private Image leftImage;
    private Image rightImage;

    private PlayerCard(CardOwner owner, int leftAvatar, String leftName, int rightAvatar, String rightName, byte side) {
        super(null);
        // The width of 94 holds two 42-pixel avatar columns with 10 pixels between them; the
        // height adds one font line for the names to 97.
        this.width = 94;
        this.height = 97 + GameApp.font.getHeight();
        this.leftId = leftAvatar;
        this.leftName = leftName;
        this.rightId = rightAvatar;
        this.rightName = rightName;
    }

    public final void paint(Graphics graphics) {
        int textY = this.y;
        GameApp.textRenderer.drawText(graphics, this.leftName, this.x, textY, Font.LEFT);
        GameApp.textRenderer.drawText(graphics, this.rightName, this.x + this.width, textY, Font.RIGHT);
        int avatarY = textY + GameApp.textRenderer.getLineHeight();
        if (leftImage != null) {
            graphics.drawImage(leftImage, this.x, avatarY, 0);
        } else {
            graphics.setColor(128, 128, 128);
            graphics.drawRect(this.x, avatarY, 41, 86);
            leftImage = GameApp.loadIcon(leftId);
        }

        if (rightImage != null) {
            // The right avatar starts at width minus 42, so with a width of 94 it starts at x+52
            // and ends flush with the right edge.
            graphics.drawImage(rightImage, this.x + this.width - 42, avatarY, 0);
        } else {
            graphics.setColor(128, 128, 128);
            graphics.drawRect(this.x + this.width - 42, avatarY, 41, 86);
            rightImage = GameApp.loadIcon(rightId);
        }

        // When side is 0 the badge goes at x+21, the middle of the left avatar; otherwise it goes
        // at x+width-21, which is x+73 for a width of 94.
        int badgeX = side == 0 ? this.x + 21 : this.x + this.width - 21;
        DialogManager.getInstance().drawBadge(badgeX, avatarY + 80, 3, graphics);
    }

    PlayerCard(CardOwner owner, int leftAvatar, String leftName, int rightAvatar, String rightName) {
        // Short form that passes 0 for side.
        this(owner, leftAvatar, leftName, rightAvatar, rightName, (byte) 0);
    }
}
