/*
 * Gives each test a freshly started MainActivity under the custom runner, after two hooks are
 * installed. A media info provider makes every raw sound load as a 200 ms clip, waiting on
 * mediaReady, and a security manager records System.exit and refuses it. The helpers drive the
 * game only through the view: touches are scaled from 320 x 480 game coordinates to the view size
 * and dispatched as MotionEvents. The screen is read back by drawing the decor view into a bitmap,
 * and waits poll rather than synchronise with the game thread.
 */
package com.fenvinix.legenddimond.cn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvinix.title.KeyCodePerformer;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/**
 * The host's part for the tests and Play: media info for the sounds, the activity started, touches at
 * game coordinates (320 x 480) and the screen read back. One start per test class: the game's loop and
 * its static state stay until the JVM ends.
 */
@RunWith(GameRunner.class)
public abstract class GameTest {
	protected static final int TITLE = 0xff1c2f6b;
	protected static final int UNLIT = 0xff2a5db0;
	protected static final int LIT = 0xfff2c230;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected KeyCodePerformer kcp;
	/** The sounds' media info waits for this; a test may hold it to keep the loading screen up. */
	protected CountDownLatch mediaReady = new CountDownLatch(0);
	/** The status System.exit was called with, or null; the exit itself is refused. */
	protected static volatile Integer exitStatus;

	@Before
	public void startGame() {
		// The provider is registered before the activity starts, so the sounds built during
		// startup already see it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				mediaReady.await();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			// MediaInfo(200, 0) means a 200 ms duration with no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
		// checkPermission is overridden to do nothing, so installing this manager blocks nothing
		// else. Exits are recorded into the static exitStatus and then refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		kcp = activity.kcp;
	}

	@After
	public void allowExit() {
		// Removing the manager after each test lets the JVM exit normally when the run ends.
		System.setSecurityManager(null);
	}

	protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times, 20 ms apart (about 10 s), then asserts with what as the message.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	/** Waits until the title screen shows. */
	protected void waitForTitle() throws InterruptedException {
		waitFor("title", () -> pixel(160, 20) == TITLE);
	}

	/** Waits for the title, then taps it and waits for the menu. */
	protected void openMenu() throws InterruptedException {
		waitForTitle();
		tap(160, 300);
		waitForMenu();
	}

	/** Waits until the menu rests on frame 5, its buttons unlit. */
	protected void waitForMenu() throws InterruptedException {
		waitFor("menu", () -> pixel(105, 390) == UNLIT);
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// A game x of 160 on a 640 px wide view becomes 320.0; float division keeps any fraction.
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * kcp.getWidth() / 320f, y * kcp.getHeight() / 480f, 0);
		kcp.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void press(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The 150 ms pause gives the game loop several frames to see the press before the next
		// event.
		Thread.sleep(150);
	}

	protected void drag(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_MOVE, x, y);
		Thread.sleep(150);
	}

	protected void release() {
		// The release is sent at the last touch point the view recorded.
		touch(MotionEvent.ACTION_UP, KeyCodePerformer.pointPX, KeyCodePerformer.pointPY);
	}

	protected void tap(int x, int y) throws InterruptedException {
		press(x, y);
		release();
	}

	protected Bitmap screen() {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The screen's colour at a point in game coordinates. */
	protected int pixel(int x, int y) {
		// Scaling uses integers: game x 105 on a 480 px wide view reads pixel 157.
		return screen().getPixel(x * kcp.getWidth() / 320, y * kcp.getHeight() / 480);
	}

	protected void save(String name) throws Exception {
		// The path is relative to the working directory.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
