/*
 * Replays a list of taps from a system property for manual runs. An empty or missing property
 * saves only the title shot.
 */
package com.fenvinix.legenddimond.cn;

import com.fenvinix.title.KeyCodePerformer;

import org.junit.Test;

/**
 * Starts the game under Robolectric, its host here, and plays the taps in -Dtaps="x,y x,y ..." (game
 * coordinates, 320 x 480). The title is saved to target/screens/00.png and the screen after each tap to
 * NN.png; each tap prints the flow, level and level_num that follow it.
 */
public class Play extends GameTest {

	@Test
	public void play() throws Exception {
		waitForTitle();
		save("00");
		String taps = System.getProperty("taps", "").trim();
		int n = 0;
		// The list is split on whitespace and each tap on a comma. A malformed pair fails with a
		// NumberFormatException or an ArrayIndexOutOfBoundsException.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			// One second per tap lets the screen settle before the shot.
			Thread.sleep(1000);
			save(String.format("%02d", ++n));
			System.out.println("tap " + tap + ": flow " + KeyCodePerformer.flow + ", level " + kcp.level
					+ ", level_num " + kcp.level_num + (exitStatus != null ? ", process ended: System.exit(" + exitStatus + ")" : ""));
		}
	}
}
