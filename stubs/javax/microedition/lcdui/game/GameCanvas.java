/*
 * Stand-in for the J2ME port's javax.microedition.lcdui.game.GameCanvas, as an Android View. Drawing
 * goes to an off-screen buffer through getGraphics(); flushGraphics() puts it on screen. Touches come
 * in as J2ME pointer callbacks, in game coordinates (divided by the Graphics' rate).
 */
package javax.microedition.lcdui.game;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameCanvas extends View {
	private Image buffer;
	private Graphics graphics;
	private Image screen;
	private Graphics screenGraphics;

	protected GameCanvas(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (buffer == null) {
			buffer = Image.createImage(w, h);
			graphics = buffer.getGraphics();
			screen = Image.createImage(w, h);
			screenGraphics = screen.getGraphics();
		}
	}

	public Graphics getGraphics() {
		// Returns null until the view is first sized, and the same object each time; MIDP's
		// GameCanvas.getGraphics always returns a new Graphics.
		return graphics;
	}

	public void flushGraphics() {
		synchronized (screen) {
			screenGraphics.drawRegion(buffer, 0, 0, buffer.getWidth(), buffer.getHeight(), 0, 0);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (screen != null) {
			synchronized (screen) {
				new Graphics(canvas).drawRegion(screen, 0, 0, screen.getWidth(), screen.getHeight(), 0, 0);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) (event.getX() / graphics.rateX);
		int y = (int) (event.getY() / graphics.rateY);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pointerReleased(x, y);
			break;
		}
		return true;
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}
}
