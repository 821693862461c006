/*
 * Opens the New game prompt twice. No returns to the menu with exitType 1. Yes, after progress has
 * been set by hand, moves to flow 3 with exitType 0 and every progress field back at 0.
 */
package com.fenvinix.legenddimond.cn;

import com.fenvinix.title.KeyCodePerformer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NewGameTest extends GameTest {

	private void askNewGame() throws InterruptedException {
		tap(160, 90);
		waitFor("yes and no", () -> pixel(45, 245) == 0xff2e8b57 && pixel(185, 245) == 0xffb03a2e);
	}

	@Test
	public void noReturnsToTheMenuAndYesStartsAtLevelZero() throws Exception {
		openMenu();
		askNewGame();
		tap(230, 265);
		waitForMenu();
		assertEquals(1, kcp.exitType);
		assertEquals(0, KeyCodePerformer.flow);
		// Progress as the game play would leave it.
		kcp.level = 3;
		kcp.level_num = 2;
		kcp.total = 9;
		kcp.rmsOn = 1;
		askNewGame();
		tap(90, 265);
		waitFor("flow 3", () -> KeyCodePerformer.flow == 3);
		assertEquals(0, kcp.exitType);
		assertEquals(0, kcp.level + kcp.level_num + kcp.total + kcp.rmsOn);
	}
}
