/*
 * Taps the second menu button and checks the level 0 intro. Taps on the button's left and top
 * edges do nothing, while its far corner starts the game. Afterwards the click player has been
 * dropped and the level is still 0.
 */
package com.fenvinix.legenddimond.cn;

import com.fenvinix.title.KeyCodePerformer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LevelIntroTest extends GameTest {

	@Test
	public void levelIntroShowsTheLevelAndItsButtonGoesToTheGame() throws Exception {
		openMenu();
		tap(160, 165);
		waitFor("level 0 intro", () -> pixel(160, 100) == 0xffb03a2e);
		// The button spans x 80 to 240 and y 330 to 390, its left and top edges left out.
		tap(80, 360);
		tap(160, 330);
		Thread.sleep(300);
		assertEquals(3, KeyCodePerformer.flow);
		tap(240, 390);
		waitFor("flow 4", () -> KeyCodePerformer.flow == 4);
		assertNull(kcp.WavPushPlayer);
		assertEquals(0, kcp.level);
	}
}
