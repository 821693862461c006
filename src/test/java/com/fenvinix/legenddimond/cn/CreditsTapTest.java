/*
 * Checks that a tap made before the credits have scrolled does not end them. The opening press and
 * a quick second tap are both cleared, the credits still show 300 ms later, and then a final tap
 * returns to the menu.
 */
package com.fenvinix.legenddimond.cn;

import android.view.MotionEvent;

import com.fenvinix.title.KeyCodePerformer;

import org.junit.Test;

import static org.junit.Assert.assertNotEquals;

public class CreditsTapTest extends GameTest {

	@Test
	public void creditsEndOnATapOnlyOnceScrollingHasBegun() throws Exception {
		openMenu();
		tap(160, 315);
		waitFor("introduction", () -> pixel(25, 100) == 0xffe8e0c8);
		// The credits take the press that opens them; a second tap comes before 12 px have scrolled.
		touch(MotionEvent.ACTION_DOWN, 160, 240);
		waitFor("credits", () -> !KeyCodePerformer.isPress);
		touch(MotionEvent.ACTION_UP, 160, 240);
		touch(MotionEvent.ACTION_DOWN, 160, 240);
		waitFor("tap taken", () -> !KeyCodePerformer.isPress);
		release();
		Thread.sleep(300);
		// If the menu were showing, the first button's spot would be UNLIT.
		assertNotEquals("still in the credits", UNLIT, pixel(105, 90));
		tap(160, 240);
		waitForMenu();
	}
}
