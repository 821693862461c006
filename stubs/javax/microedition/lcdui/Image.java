/*
 * Stand-in for J2ME's javax.microedition.lcdui.Image, held in an android.graphics.Bitmap.
 * createImage(path) reads a PNG from the class path, as J2ME does.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(String path) {
		Bitmap bitmap = BitmapFactory.decodeStream(Image.class.getResourceAsStream(path));
		if (bitmap == null) {
			// MIDP throws IOException for a missing or unreadable image; this stub throws an
			// unchecked IllegalArgumentException.
			throw new IllegalArgumentException("no image at " + path);
		}
		return new Image(bitmap);
	}

	/** A mutable, transparent image to draw on. */
	public static Image createImage(int width, int height) {
		return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	public Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
