/*
 * Opens the introduction and extends the credits with a third link line. It then freezes the loop
 * with isPause and scans a screenshot for text rows, checking that the rows stay evenly spaced.
 */
package com.fenvinix.legenddimond.cn;

import android.graphics.Bitmap;

import com.fenvinix.title.KeyCodePerformer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class GameInfoTest extends GameTest {

	@Test
	public void creditsFollowTheIntroductionAndEndOnceScrolledOff() throws Exception {
		openMenu();
		tap(160, 315);
		waitFor("introduction", () -> pixel(25, 100) == 0xffe8e0c8);
		// A third link line takes its own row after the version code, one line apart like the rest.
		kcp.linkArr = new String[] {"Gem Game", "Thank you for playing", "Third link line"};
		tap(160, 240);
		waitFor("credits", () -> pixel(25, 100) != 0xffe8e0c8);
		KeyCodePerformer.isPause = true;
		Thread.sleep(200);
		Bitmap shot = screen();
		KeyCodePerformer.isPause = false;
		List<Integer> rowTops = new ArrayList<>();
		boolean inRow = false;
		for (int y = 0; y < shot.getHeight(); y++) {
			boolean text = false;
			for (int x = 0; x < shot.getWidth() && !text; x++) {
				// A pixel counts as text when red, green and blue are each at least 192 (both top
				// bits set). A row begins at the first such line after a line without one.
				text = (shot.getPixel(x, y) & 0xc0c0c0) == 0xc0c0c0;
			}
			if (text && !inRow) {
				rowTops.add(y);
			}
			inRow = text;
		}
		assertTrue("rows " + rowTops, rowTops.size() >= 10);
		for (int i = 1; i < rowTops.size(); i++) {
			// No gap may reach 1.5 times the first gap: if the first gap is 30 px, any gap of 45
			// or more fails.
			assertTrue("rows " + rowTops, rowTops.get(i) - rowTops.get(i - 1) < 1.5 * (rowTops.get(1) - rowTops.get(0)));
		}
		waitForMenu();
	}
}
