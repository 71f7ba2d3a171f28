/*
 * A text field that holds a whole number. It starts at "1" and draws itself as a bordered white
 * box with a blinking caret.
 */
package game;

public final class NumberInputField extends TextField {

	public final int getIntValue() {
		int j = 0;
		try {
			// Empty or non-numeric text gives 0.
			j = Integer.parseInt(getText());
		} catch (Exception e) {
			j = 0;
		}

		return j;
	}

	public final void setIntValue(int j) {
		setText(Integer.toString(j));
	}

	public NumberInputField(int x, int y, int width, int height) {
		super(x, y, width, height, GameApp.defaultFont, GameApp.defaultFont);
		setText("1");
		// inputMode is set to 1 here; how TextField treats that value is not shown.
		this.inputMode = 1;
		this.textX = 4;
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
		int xx = this.width - 1;
		int yy = this.height - 1;
		GameCanvas.graphics.setColor(16777215);
		// Fills the inside with white (0xFFFFFF), then draws a grey (100,100,100) border around
		// it.
		GameCanvas.graphics.fillRect(1, 1, xx, yy);
		GameCanvas.graphics.setColor(6579300);
		GameCanvas.graphics.drawRect(0, 0, this.width, this.height);
		// Text is centred vertically: (height - fontHeight) >> 1.
		this.font.drawString(GameCanvas.graphics, getText(), this.textX,
				(this.height - this.font.getHeight()) >> 1, 0);
		// blinking caret while focused
		if ((this.focused) && (this.inputState == 0) && ((this.keyDelay > 0) || ((this.tick / 5) % 2 == 0))) {
			GameCanvas.graphics.setColor(6579300);
			// Places the caret one pixel left of the end of the text before caretIndex.
			GameCanvas.graphics.fillRect(this.textX + this.font.stringWidth(getText()
					.substring(0, this.caretIndex)) - 1,
					((this.height - this.caretHeight) >> 1) + 1, 1, this.caretHeight);
		}

		GameCanvas.graphics.translate(-this.x, -this.y);
		GameCanvas.graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
}
