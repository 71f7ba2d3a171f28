/*
 * Text field for a number that starts at "1" and draws its own white box, border, text and caret.
 * getValue parses the text and gives 0 when it is not a valid int; setValue writes the decimal
 * string back.
 */
package game;

public final class NumberField extends TextField {
  public NumberField(int x, int y, int width, int height) {
    super(x, y, width, height, GameApp.defaultFont, GameApp.defaultFont);

    setText("1");
    this.inputMode = 1;
    this.textOffset = 4;
  }

  public final boolean handleKey(int key) {
    return super.handleKey(key);
  }

  public final void update() {
    super.update();
  }

  public final void paint() {
    syncFields();
    GameCanvas.graphics.setClip(this.x, this.y, this.width, this.height);
    GameCanvas.graphics.translate(this.x, this.y);
    GameCanvas.graphics.setColor(16777215);
    GameCanvas.graphics.fillRect(1, 1, this.width - 1, this.height - 1);
    GameCanvas.graphics.setColor(6579300);
    GameCanvas.graphics.drawRect(0, 0, this.width, this.height);
    // Text is centred vertically at (height - font height) >> 1, since minus binds before the
    // shift; e.g. 30 and 14 give 8.
    this.font.drawString(GameCanvas.graphics, getText(), this.textOffset, this.height - this.font.getHeight() >> 1, 0);

    // blinking caret, kept visible while typing
    if ((this.focused) && (this.mode == 0) && ((this.typingTimer > 0) || (this.tick / 5 % 2 == 0))) {
      GameCanvas.graphics.setColor(6579300);
      // The caret sits 1 pixel left of the width of the text before the caret index. Without
      // recent typing it follows 5-tick halves: ticks 0-4 show it, 5-9 hide it.
      GameCanvas.graphics.fillRect(this.textOffset + this.font.stringWidth(getText().substring(0, this.caret)) - 1, (this.height - this.caretHeight >> 1) + 1, 1, this.caretHeight);
    }
    GameCanvas.graphics.translate(-this.x, -this.y);
    GameCanvas.graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
  }
  public final int getValue() {
    try {
      // Empty text, non-digits or a number outside int range all give 0.
      return Integer.parseInt(getText()); } catch (Exception e) {
    }
    return 0;
  }

  public final void setValue(int value)
  {
    setText(Integer.toString(value));
  }
}
