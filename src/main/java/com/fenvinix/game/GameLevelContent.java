/*
 * Shows a level's info screen: a background, two token and content image pairs stacked and
 * centred, two drifting translucent smoke layers, and a confirm button. The constructor loads and
 * places the sprites. `run` then calls `touchKeyWork` and `gamePaint` about 30 times a second
 * while `kcp` is not paused. A press on the button switches the button frame and restarts
 * `gameTime`. A few frames later `gamePaint` closes both sound players, sets `kcp.flow` to 4 and
 * sets `sleeping`, which ends the loop.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class GameLevelContent {
	
	private long fpsStartTime;
	/**
	 * Starts as the 33 ms frame budget; `run` then overwrites it each frame with the measured time
	 * that frame took.
	 */
	private long frameDelay;

	private Sprite menuBackSpr;
	/**
	 * Top y of the first token image, computed once in `dataLoad` so the whole image stack is
	 * vertically centred and then raised 60 px.
	 */
	private int picY;
	
	private Sprite[] iconSpr;
	private Sprite[] contentSpr;
	private boolean[] smokeOn;
	private Sprite[] smokeSpr;
	private int smokeTime;
	
	private Sprite buttionSpr;
	private Sprite  checkSpr;
	/**
	 * Frame index shared by the button and check sprites: 1 until the button is pressed, then 0.
	 */
	private byte    returnFrameNum = 1;
	/**
	 * Counts painted frames since the screen opened or since the last press; it gates both input
	 * and the exit.
	 */
	private int gameTime;
	
	public int sx;
	public int sy;
	private int inputDelay;

	/**
	 * Loop exit flag for `run`; `gamePaint` sets it once the pressed button has been shown for a
	 * few frames.
	 */
	public boolean sleeping;
	
	KeyCodePerformer kcp;
	Graphics g;
	// -------------------------------------------------------------------------------------
	public GameLevelContent(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		frameDelay = 1000 / 30;
		inputDelay = 0;
		sx = kcp.StartX;
		sy = kcp.StartY;
		// Reads `sx`/`sy`, so it must run after they are copied from `kcp`.
		dataLoad();
	}
	// --------------------------------------------------------------------------------------
	private void dataLoad() {
		iconSpr = new Sprite[2];
		contentSpr = new Sprite[2];
		smokeSpr = new Sprite[2];
		smokeOn = new boolean[2];
		
		menuBackSpr = kcp.makeSprite.New("/images/title/menuback.png");
		menuBackSpr.setPosition(sx, sy);

		for(int i = 0; i < 2 ; i++) {
			// Image paths depend on `kcp.level`, so each level supplies its own token0/1 and
			// content0/1 images.
			iconSpr[i] = kcp.makeSprite.New("/images/content/level"+kcp.level+"/token"+i+".png");
			contentSpr[i] = kcp.makeSprite.New("/images/content/level"+kcp.level+"/content"+i+".png");
		}
		
		for(int i = 0; i < 2 ; i++) 
			smokeSpr[i] = kcp.makeSprite.New("/images/title/smoke.png");
		
		// Narrow, tall screens centre on the real width; all others use a fixed 320-wide layout.
		// The smoke bottoms sit 100 and 60 px below the background's bottom edge.
		if(kcp.getWidth() < 380 & kcp.DEFAULT_HEIGHT > 430) {
			smokeSpr[0].setPosition((kcp.getWidth()-smokeSpr[0].getWidth())/2, menuBackSpr.getY()+menuBackSpr.getHeight() - smokeSpr[0].getHeight()+100);
			smokeSpr[1].setPosition((kcp.getWidth()-smokeSpr[1].getWidth())/2, menuBackSpr.getY()+menuBackSpr.getHeight() - smokeSpr[1].getHeight()+60);
		} else {
			smokeSpr[0].setPosition((320-smokeSpr[0].getWidth())/2, menuBackSpr.getY()+menuBackSpr.getHeight() - smokeSpr[0].getHeight()+100);
			smokeSpr[1].setPosition((320-smokeSpr[1].getWidth())/2, menuBackSpr.getY()+menuBackSpr.getHeight() - smokeSpr[1].getHeight()+60);
		}
		
		
		buttionSpr = kcp.makeSprite.NewByDivide("/images/button/button.png", 1, 2);
		checkSpr = kcp.makeSprite.NewByDivide("/images/button/determine.png", 1, 2);
		
		// For example, with image heights summing to 300 and a height of 480: (480-300)/2-60 = 30.
		if(kcp.getWidth() < 380 & kcp.DEFAULT_HEIGHT > 430) 
			picY = (kcp.DEFAULT_HEIGHT-(iconSpr[0].getHeight()+iconSpr[1].getHeight()+contentSpr[0].getHeight() + contentSpr[1].getHeight()))/2-60;
		else 
			picY = (480-(iconSpr[0].getHeight()+iconSpr[1].getHeight()+contentSpr[0].getHeight() + contentSpr[1].getHeight()))/2-60;
		
	}
	// --------------------------------------------------------------------------------------
	/**
	 * 主迴圈：處理觸控並繪製畫面，每幀約 33ms
	 */
	public void run() {
			while(!sleeping) {
				if (!kcp.isPause) {
					fpsStartTime = System.currentTimeMillis();
					touchKeyWork();
					
					gamePaint(g);
					
					long fpsEndTime = System.currentTimeMillis();
					// Sleeps only the remainder of the 33 ms budget; a 20 ms frame sleeps 13 ms,
					// and a frame over 33 ms does not sleep at all.
					frameDelay = fpsEndTime - fpsStartTime;//目前運算上花費的時間是多少ms
					
					if (frameDelay <= 1000 / 30) {
						try {
							Thread.sleep(1000 / 30 - frameDelay);
						} catch (InterruptedException e) {}
					}
				}
			}
	}
	// --------------------------------------------------------------------------------------
	public void touchKeyWork() {
		// The hit test excludes the left and top edges and includes the right and bottom ones. It
		// ignores presses while `gameTime` is 0 or 1 and after the first accepted press.
		if(kcp.isPress && gameTime > 1 && kcp.pointPX > buttionSpr.getX() &&
				kcp.pointPX <= buttionSpr.getX() + buttionSpr.getWidth() &&
				kcp.pointPY > buttionSpr.getY() &&
				kcp.pointPY <= buttionSpr.getY() + buttionSpr.getHeight() &&
				returnFrameNum == 1) {
			if(kcp.wavMode) {
				// Rewinds the push sound first when `getState` reports true, so a repeat press
				// replays it from the start.
				if (kcp.WavPushPlayer.getState()) 
					kcp.WavPushPlayer.getPlayer().seekTo(0);
				kcp.WavPushPlayer.getPlayer().start();
			}
			returnFrameNum = 0;
			// Restarting the count delays the exit check in `gamePaint` so the pressed frame stays
			// visible.
			gameTime = 0;
		}
	}
	// --------------------------------------------------------------------------------------
	public void gamePaint(Graphics g) {
		
		g.setColor(0,0,0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.DEFAULT_HEIGHT);
		menuBackSpr.paint(g);
		
		// Positions are recomputed every frame, each image 10 px below the previous one, because
		// each y depends on the height of the image above it.
		if(kcp.getWidth() < 380 & kcp.DEFAULT_HEIGHT > 430) {
			iconSpr[0].setPosition((kcp.getWidth()-iconSpr[0].getWidth())/2, picY);
			contentSpr[0].setPosition((kcp.getWidth()-contentSpr[0].getWidth())/2, iconSpr[0].getY()+iconSpr[0].getHeight() + 10);
			iconSpr[1].setPosition((kcp.getWidth()-iconSpr[1].getWidth())/2, contentSpr[0].getY()+contentSpr[0].getHeight() + 10);
			contentSpr[1].setPosition((kcp.getWidth()-contentSpr[1].getWidth())/2, iconSpr[1].getY()+iconSpr[1].getHeight() + 10);
		} else {
			iconSpr[0].setPosition((320-iconSpr[0].getWidth())/2, picY);
			contentSpr[0].setPosition((320-contentSpr[0].getWidth())/2, iconSpr[0].getY()+iconSpr[0].getHeight() + 10);
			iconSpr[1].setPosition((320-iconSpr[1].getWidth())/2, contentSpr[0].getY()+contentSpr[0].getHeight() + 10);
			contentSpr[1].setPosition((320-contentSpr[1].getWidth())/2, iconSpr[1].getY()+iconSpr[1].getHeight() + 10);
		}
		
		iconSpr[0].paint(g);
		contentSpr[0].paint(g);
		
		iconSpr[1].paint(g);
		contentSpr[1].paint(g);

		// This smoke layer is drawn under the button; the other is painted near the end, above
		// everything else.
		g.setAlpha(80);
		smokeSpr[1].paint(g);
		g.setAlpha(255);
		smokeMove2();
		
		if(kcp.getWidth() < 380 & kcp.DEFAULT_HEIGHT > 430) {
			buttionSpr.setFrame(returnFrameNum);
			buttionSpr.setPosition((kcp.getWidth()-buttionSpr.getWidth())/2, contentSpr[1].getY() + contentSpr[1].getHeight() + 20);
			buttionSpr.paint(g);
		} else {
			buttionSpr.setFrame(returnFrameNum);
			buttionSpr.setPosition((320-buttionSpr.getWidth())/2, contentSpr[1].getY() + contentSpr[1].getHeight() + 20);
			buttionSpr.paint(g);
		}

		checkSpr.setFrame(returnFrameNum);
		// The check mark is placed at a fixed offset of 20, 25 from the button's top-left corner.
		checkSpr.setPosition(buttionSpr.getX()+20, buttionSpr.getY()+25);
		checkSpr.paint(g);

		// Traced from a press that resets `gameTime` to 0: it is 0, 1 and 2 on the next three
		// paints, so the exit runs on the fourth.
		if(returnFrameNum == 0 && gameTime > 2) {
			sleeping = true;

			if (kcp.musicPlayer != null) {
				kcp.musicPlayer.closePlayer();
				kcp.musicPlayer = null;
			}
			
			if (kcp.WavPushPlayer != null) {
				kcp.WavPushPlayer.closePlayer();
				kcp.WavPushPlayer = null;
			}
			
			// Hands control to screen 4; since `sleeping` is now true, `run` stops after this
			// frame.
			kcp.flow = 4;
			menuBackSpr = null;
			System.gc();
			gameTime = 0;
		}
		
		gameTime++;
		smokeTime++;
		
		g.setAlpha(125);
		smokeSpr[0].paint(g);
		g.setAlpha(255);
		smokeMove1();
		
		// Everything drawn above reaches the display only at this flush.
		kcp.flushGraphics();
	}
	// --------------------------------------------------------------------------------------
	public void smokeMove1() {
		// The x changes by 1 px on every fourth `smokeTime`. For example, a 400 px smoke on a 320
		// px screen swings between x = -80 and x = -1.
		if((smokeTime%4) == 0) {
			if(!smokeOn[0]) smokeSpr[0].move(-1, 0);
			else smokeSpr[0].move(1, 0);
		}
		if(smokeSpr[0].getX() <= kcp.getWidth()-smokeSpr[0].getWidth()) {
			if(!smokeOn[0]) smokeOn[0] = true;
		} else if(smokeSpr[0].getX() >= -1) {
			if(smokeOn[0] == true)smokeOn[0] = false;
		}
	}	
		
	/**
	 * Mirrors `smokeMove1` with the directions swapped, so both layers start at the same x and
	 * drift apart.
	 */
	public void smokeMove2() {
		if((smokeTime%4) == 0) {
			if(!smokeOn[1]) smokeSpr[1].move(1, 0);
			else smokeSpr[1].move(-1, 0);
		}
		if(smokeSpr[1].getX() <= kcp.getWidth()-smokeSpr[1].getWidth()) {
			if(smokeOn[1] == true)smokeOn[1] = false;
		} else if(smokeSpr[1].getX() >= -1) {
			if(!smokeOn[1]) smokeOn[1] = true;
		}
	}	
}
