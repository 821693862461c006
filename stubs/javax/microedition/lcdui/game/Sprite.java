/*
 * Stand-in for J2ME's javax.microedition.lcdui.game.Sprite: an image cut into equal frames, numbered
 * left to right and top to bottom, drawn one at a time at the sprite's position.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	private final Image image;
	private final int frameWidth;
	private final int frameHeight;
	private int frame;
	private int x;
	private int y;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	private int getFrameCount() {
		return (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
	}

	public void setFrame(int frame) {
		// No range check here; MIDP's Sprite.setFrame throws IndexOutOfBoundsException for a frame
		// outside the sequence.
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	public void nextFrame() {
		frame = (frame + 1) % getFrameCount();
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	public void paint(Graphics g) {
		int columns = image.getWidth() / frameWidth;
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
				frameWidth, frameHeight, x, y);
	}
}
