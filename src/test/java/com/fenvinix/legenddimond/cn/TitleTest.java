/*
 * Checks the title screen: its prompt blinks on and off, the music plays and loops, and a tap
 * plays the click sound while opening the menu.
 */
package com.fenvinix.legenddimond.cn;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TitleTest extends GameTest {

	@Test
	public void titleBlinksItsPromptPlaysMusicAndOpensTheMenuWithAClick() throws Exception {
		waitForTitle();
		waitFor("prompt shown", () -> pixel(55, 368) == LIT);
		waitFor("prompt hidden", () -> pixel(55, 368) == TITLE);
		assertTrue(kcp.musicPlayer.getState());
		assertTrue(kcp.musicPlayer.getPlayer().isLooping());
		tap(160, 300);
		assertTrue("click", kcp.WavPushPlayer.getState());
		waitForMenu();
	}
}
