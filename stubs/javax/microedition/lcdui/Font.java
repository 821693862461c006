/*
 * Stand-in for the J2ME port's javax.microedition.lcdui.Font: a text size (setSize is the port's own)
 * and the height of a line at that size.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	private int size = 16;

	public void setSize(int size) {
		this.size = size;
	}

	int getSize() {
		return size;
	}

	public int getHeight() {
		Paint paint = new Paint();
		paint.setTextSize(size);
		return (int) Math.ceil(paint.getFontSpacing());
	}
}
