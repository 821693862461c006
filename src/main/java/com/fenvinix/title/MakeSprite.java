/*
 * Builds Sprites from class-path images, either whole or cut into equal frames.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads sprites from images on the class path.
 */
public class MakeSprite {
	
	public Sprite New(String path){
		return new Sprite(Image.createImage(path));
	}
	
	/** Cuts the image into columns x rows equal frames. */
	public Sprite NewByDivide(String path, int columns, int rows){
		Image img = Image.createImage(path);
		// Integer division drops any remainder: a 100 x 61 image cut 1 x 2 gives 100 x 30 frames.
		return new Sprite(img, img.getWidth() / columns, img.getHeight() / rows);
	}
}
