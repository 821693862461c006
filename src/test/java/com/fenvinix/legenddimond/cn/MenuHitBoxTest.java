/*
 * Presses and drags across the menu, checking which button lights. Points inside a box light it,
 * and points that miss every box, such as a left or top edge, leave the lit button unchanged.
 */
package com.fenvinix.legenddimond.cn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuHitBoxTest extends GameTest {

	/** The lit button, 0 (New game) to 4 (Exit), or -1. */
	private int litButton() {
		for (int i = 0; i < 5; i++) {
			// Buttons are 75 px apart starting at y 90, so Exit is sampled at y 390.
			if (pixel(105, 90 + 75 * i) == LIT) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void buttonsLightInsideTheirBoxesWithoutTheLeftAndTopEdges() throws Exception {
		openMenu();
		press(101, 61);
		assertEquals(0, litButton());
		drag(100, 165);
		assertEquals(0, litButton());
		drag(220, 165);
		assertEquals(1, litButton());
		drag(160, 210);
		assertEquals(1, litButton());
		drag(160, 420);
		assertEquals(4, litButton());
		drag(221, 400);
		assertEquals(4, litButton());
		drag(160, 345);
		assertEquals(3, litButton());
		drag(160, 270);
		assertEquals(2, litButton());
		release();
	}
}
