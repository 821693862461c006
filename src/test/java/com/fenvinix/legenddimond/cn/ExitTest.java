/*
 * Taps Exit, the fifth menu button, and checks that exit status 0 was reported and that both sound
 * players were dropped from kcp.
 */
package com.fenvinix.legenddimond.cn;

import org.junit.Test;

import static org.junit.Assert.assertNull;

public class ExitTest extends GameTest {

	@Test
	public void exitClosesThePlayersAndEndsTheProcess() throws Exception {
		openMenu();
		tap(160, 390);
		waitFor("System.exit(0)", () -> Integer.valueOf(0).equals(exitStatus));
		assertNull(kcp.musicPlayer);
		assertNull(kcp.WavPushPlayer);
	}
}
