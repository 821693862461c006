/*
 * Stand-in for the kiwi.database.newsprite library: an animated sprite loaded by name from a folder on
 * the class path. Its data is plain: <folder><name>.txt holds one line, "<image file> <columns> <rows>",
 * and the image in the same folder is cut into that many equal frames.
 */
package kiwi.database.newsprite;

import java.util.Scanner;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class NewSprite extends Sprite {

	private NewSprite(Image image, int columns, int rows) {
		super(image, image.getWidth() / columns, image.getHeight() / rows);
	}

	public static NewSprite getNewSprite(String name, String folder) {
		try (Scanner data = new Scanner(NewSprite.class.getResourceAsStream(folder + name + ".txt"))) {
			return new NewSprite(Image.createImage(folder + data.next()), data.nextInt(), data.nextInt());
		}
	}
}
