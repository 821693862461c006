/*
 * Stand-in for the J2ME port's javax.microedition.lcdui.Graphics, drawing with android.graphics.
 * Only the members this project calls; setAlpha and setRate are the port's own.
 */
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int TOP = 16;

	/** Screen pixels per game pixel, set by setRate; touches are divided by them. */
	public float rateX = 1, rateY = 1;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Font font = new Font();
	private int alpha = 255;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
	}

	/** Maps a gameW x gameH game area onto a screenW x screenH screen. */
	public synchronized void setRate(int mode, int gameW, int gameH, float screenW, float screenH) {
		rateX = screenW / gameW;
		rateY = screenH / gameH;
		canvas.setMatrix(null);
		canvas.scale(rateX, rateY);
	}

	public synchronized void setColor(int r, int g, int b) {
		paint.setColor(Color.argb(alpha, r, g, b));
	}

	public synchronized void setAlpha(int a) {
		alpha = a;
		paint.setAlpha(a);
	}

	public Font getFont() {
		return font;
	}

	public synchronized void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * Anchor 0 draws at the baseline here, while MIDP Graphics treats 0 as TOP|LEFT.
	 */
	public synchronized void drawString(String s, int x, int y, int anchor) {
		paint.setTextSize(font.getSize());
		paint.setTextAlign((anchor & HCENTER) != 0 ? Paint.Align.CENTER : Paint.Align.LEFT);
		canvas.drawText(s, x, (anchor & TOP) != 0 ? y - paint.ascent() : y, paint);
	}

	/** Draws the w x h part of src at (xSrc, ySrc) with its top-left corner at (x, y). */
	public synchronized void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int x, int y) {
		// MIDP's drawRegion also takes a transform and an anchor; this one has neither.
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(x, y, x + w, y + h), paint);
	}
}
