/*
 * Checks Continue from the title menu against saved progress. Each round writes the save fields
 * into the same preferences that readRMS uses, restarts the title flow, taps Continue, and
 * compares the flow and progress left behind. The cases are a mid-level stage, the last stage
 * rolling into the next level's intro, level 5 stage 4 resuming unchanged, and no save at all.
 */
package com.fenvinix.legenddimond.cn;

import com.fenvinix.title.KeyCodePerformer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ContinueTest extends GameTest {

	/** Saves a game, goes back to the title as the game play would, and continues from the menu. */
	private void continueFrom(int rmsOn, int level, int stage) throws InterruptedException {
		activity.getSharedPreferences("rms", 0).edit().putInt("rmsOn", rmsOn).putInt("level", level)
				.putInt("level_num", stage).putInt("total", 7).commit();
		KeyCodePerformer.flow = 0;
		openMenu();
		// (160, 165) is the second menu button, the one this test uses as Continue.
		tap(160, 165);
		waitFor("title ended", () -> KeyCodePerformer.flow != 0);
	}

	private void assertResumed(int flow, int level, int stage, int total) {
		assertEquals(flow, KeyCodePerformer.flow);
		assertEquals(level, kcp.level);
		assertEquals(stage, kcp.level_num);
		assertEquals(total, kcp.total);
	}

	@Test
	public void continueResumesAtTheNextStage() throws Exception {
		continueFrom(1, 2, 1);
		assertResumed(4, 2, 2, 7);
		// After stage 4 the level rises and its intro (flow 3) shows; its button goes on to flow 4.
		continueFrom(1, 2, 4);
		assertResumed(3, 3, 0, 7);
		Thread.sleep(300);
		tap(160, 360);
		waitFor("flow 4", () -> KeyCodePerformer.flow == 4);
		continueFrom(1, 5, 4);
		assertResumed(4, 5, 4, 7);
		continueFrom(0, 3, 2);
		assertResumed(3, 0, 0, 0);
	}
}
