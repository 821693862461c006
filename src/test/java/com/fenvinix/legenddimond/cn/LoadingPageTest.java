/*
 * Holds the media latch at 1 so loading cannot finish. It checks that the hourglass changes frame
 * and a white message row shows, then releases the latch and waits for the title.
 */
package com.fenvinix.legenddimond.cn;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LoadingPageTest extends GameTest {
	{
		// Set in an instance initialiser so the latch is in place before GameTest's @Before runs.
		mediaReady = new CountDownLatch(1);
	}

	@Test
	public void loadingScreenAnimatesUntilTheTitleHasLoaded() throws Exception {
		// The hourglass sits right of the loading text, its frames shading from orange to yellow.
		waitFor("hourglass", () -> Color.red(pixel(225, 190)) == 240);
		int frame = pixel(225, 190);
		waitFor("hourglass turning", () -> pixel(225, 190) != frame);
		Bitmap screen = screen();
		boolean message = false;
		for (int x = 0; x < screen.getWidth(); x++) {
			message |= screen.getPixel(x, 222 * screen.getHeight() / 480) == Color.WHITE;
		}
		assertTrue("message", message);
		mediaReady.countDown();
		waitForTitle();
	}
}
