/*
 * Checks how the activity presents the game: the view is the content's first child, and the window
 * is full screen, without a title bar, in portrait. It also checks the package name and version
 * code, then waits for the title to appear.
 */
package com.fenvinix.legenddimond.cn;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameTest {

	@Test
	public void startShowsTheGameViewFullScreenAndRunsTheTitle() throws Exception {
		assertSame(kcp, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertEquals("com.fenvinix.legenddimond.cn", MainActivity.pn);
		assertEquals(1, MainActivity.pi.versionCode);
		waitForTitle();
	}
}
