/*
 * Opens the volume screen from the menu by tapping the game view, then checks that music and
 * sound-effect levels stop at 0 and 5 and are passed to their media players at once.
 */
package com.fenvinix.legenddimond.cn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VolumeTest extends GameTest {

	private void tapTimes(int times, int x, int y) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			tap(x, y);
			Thread.sleep(150);
		}
	}

	@Test
	public void volumesStayWithinZeroToFiveAndApplyAtOnce() throws Exception {
		openMenu();
		tap(160, 240);
		waitFor("volume screen", () -> pixel(115, 405) == 0xff707070);
		tapTimes(4, 55, 175);
		assertEquals(0, kcp.volume);
		assertEquals(0f, shadowOf(kcp.musicPlayer.getPlayer()).getLeftVolume(), 0f);
		// Six taps from 0 would reach 6, so expecting 5 checks the cap; level 5 gives full player
		// volume 1.0, and sound level 1 below gives 0.2, with wavMode off only at 0.
		tapTimes(6, 265, 175);
		assertEquals(5, kcp.volume);
		assertEquals(1f, shadowOf(kcp.musicPlayer.getPlayer()).getLeftVolume(), 0.001f);
		tapTimes(4, 55, 295);
		assertEquals(0, kcp.wavVolume);
		assertFalse(kcp.wavMode);
		tapTimes(1, 265, 295);
		assertTrue(kcp.wavMode);
		assertEquals(0.2f, shadowOf(kcp.WavPushPlayer.getPlayer()).getLeftVolume(), 0.001f);
		tap(160, 420);
		waitForMenu();
	}
}
