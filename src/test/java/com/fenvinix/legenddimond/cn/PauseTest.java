/*
 * Drives the activity lifecycle: pausing stops the music and freezes frames, resuming restarts
 * both, and destroying reports exit status 0. The refused exit comes back as a RuntimeException
 * from the controller, which the test swallows.
 */
package com.fenvinix.legenddimond.cn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PauseTest extends GameTest {

	@Test
	public void pauseStopsMusicAndFramesResumeRestartsThemAndDestroyEndsTheProcess() throws Exception {
		waitForTitle();
		waitFor("prompt shown", () -> pixel(55, 368) == LIT);
		controller.pause();
		assertFalse(kcp.musicPlayer.getState());
		// The prompt blinks every 10 frames; paused, the screen stays as it was.
		int prompt = pixel(55, 368);
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			// Ten checks 50 ms apart span half a second, longer than the 10-frame blink of about
			// 330 ms.
			assertEquals(prompt, pixel(55, 368));
		}
		controller.resume();
		assertTrue(kcp.musicPlayer.getState());
		waitFor("prompt hidden", () -> pixel(55, 368) == TITLE);
		waitFor("prompt shown", () -> pixel(55, 368) == LIT);
		try {
			controller.pause().stop().destroy();
		} catch (RuntimeException refusedExit) {
		}
		assertEquals(Integer.valueOf(0), exitStatus);
	}
}
