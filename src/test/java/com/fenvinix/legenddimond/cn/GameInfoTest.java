package com.fenvinix.legenddimond.cn;

import org.junit.Test;

public class GameInfoTest extends GameTest {

	@Test
	public void creditsFollowTheIntroductionAndEndOnceScrolledOff() throws Exception {
		openMenu();
		tap(160, 315);
		waitFor("introduction", () -> pixel(25, 100) == 0xffe8e0c8);
		tap(160, 240);
		waitFor("credits", () -> pixel(25, 100) != 0xffe8e0c8);
		waitForMenu();
	}
}
