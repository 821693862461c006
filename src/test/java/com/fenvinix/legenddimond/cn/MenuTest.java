/*
 * Checks the menu's entry animation, and that the smoke keeps changing the screen once the menu is
 * at rest.
 */
package com.fenvinix.legenddimond.cn;

import android.graphics.Bitmap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class MenuTest extends GameTest {

	@Test
	public void menuAnimatesToRestWithMovingSmoke() throws Exception {
		waitForTitle();
		tap(160, 300);
		// The intro brings the buttons in from the top: New game shows before Exit.
		assertEquals(UNLIT, pixel(105, 90));
		// This is sampled right after the tap, before the intro has finished.
		assertNotEquals(UNLIT, pixel(105, 390));
		waitForMenu();
		Bitmap before = screen();
		Thread.sleep(1000);
		assertFalse("smoke moved", before.sameAs(screen()));
	}
}
