/*
 * Runs a yes/no prompt in its own blocking loop of about 30 frames per second. Each frame reads a
 * pending tap, redraws the menu background with both smoke layers around the prompt and buttons,
 * and flushes. The first tap inside a button records the choice in kcp.exitType and locks out
 * further taps, and the caller reads exitType once run returns. The smoke state lives in
 * GameTitle, so while this page is up it advances gameTitle.smokeTime and the smoke movement
 * itself.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Asks whether to start a new game over the menu background. Yes sets kcp.exitType to 0 and no sets
 * it to 1; the page closes a few frames after either is pressed.
 */
public class AskPage {
	private boolean sleeping;
	KeyCodePerformer kcp;
	Graphics g;
	GameTitle gameTitle;
	
	private Sprite yesSpr;
	private Sprite noSpr;
	private Sprite pressSpr;	//按下的按钮
	private int gameTime;
	
	private long frameDelay;
	private long fpsStartTime;
	
	public AskPage(KeyCodePerformer kcp,Graphics g,GameTitle gameTitle){
		this.kcp = kcp;
		this.g = g;
		this.gameTitle = gameTitle;
		yesSpr = kcp.makeSprite.NewByDivide("/images/ask/yes.png", 1, 2);
		noSpr = kcp.makeSprite.NewByDivide("/images/ask/no.png", 1, 2);
		yesSpr.setPosition(40, 240);
		noSpr.setPosition(180, 240);
	}
	
	/**
	 * 主循环，更新数据
	 */
	public void run(){
		while(!sleeping) {
			if(!KeyCodePerformer.isPause) {
				fpsStartTime = System.currentTimeMillis();
				touchKeyWork();
				gamePaint(g);
				frameDelay = System.currentTimeMillis() - fpsStartTime;
				// A frame that took 10 ms sleeps 23 ms, which holds about 33 ms per frame; a
				// slower frame goes straight on without sleeping.
				if(frameDelay <= 33L) {
					try {
						Thread.sleep(33L - frameDelay);
					}catch (InterruptedException e) {}
				}
			}
		}
	}
	
	/**
	 * 存取键盘或触屏
	 */
	public void touchKeyWork(){
		// pressSpr == null lets only the first tap count. A tap outside both buttons is still used
		// up, because isPress is cleared below either way.
		if(KeyCodePerformer.isPress && pressSpr == null) {
			if(KeyCodePerformer.pointIn(yesSpr)){
				pressSpr = yesSpr;
				kcp.exitType = 0;
			}else if(KeyCodePerformer.pointIn(noSpr)){
				pressSpr = noSpr;
				kcp.exitType = 1;
			}
			// Resetting gameTime makes the three-frame delay in gamePaint count from this tap.
			gameTime = 0;
			KeyCodePerformer.isPress = false;
		}
	}
	
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		gameTitle.menuBackSpr.paint(g);
		gameTitle.smokePanit(1);
		gameTitle.smokeMove2();
		g.setColor(255, 255, 255);
		g.getFont().setSize(22);
		g.drawString("Start a new game?", 160, 170, Graphics.TOP | Graphics.HCENTER);
		yesSpr.setFrame(pressSpr == yesSpr ? 1 : 0);
		noSpr.setFrame(pressSpr == noSpr ? 1 : 0);
		yesSpr.paint(g);
		noSpr.paint(g);
		gameTitle.smokePanit(0);
		gameTitle.smokeMove1();
		gameTitle.smokeTime++;
		// The pressed button shows for 3 frames before the page closes.
		if(pressSpr != null && gameTime > 2){
			sleeping = true;
		}
		gameTime++;
		kcp.flushGraphics();
	}
}
