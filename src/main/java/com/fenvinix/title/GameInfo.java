/*
 * Shows a centred introduction image over the menu background in a blocking loop of about 33 ms
 * per frame, advancing GameTitle's shared smoke between the two smoke layers. A tap hands control
 * to Info's own loop from inside touchKeyWork. The page ends right after that loop returns, so the
 * caller resumes only when the credits are done.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game's introduction page over the menu background. A tap opens the credits (Info), and the
 * page closes when they end.
 */
public class GameInfo {
	private boolean sleeping;
	KeyCodePerformer kcp;
	Graphics g;
	GameTitle gameTitle;
	
	private Sprite introSpr;	//游戏介绍
	
	private long frameDelay;
	private long fpsStartTime;
	
	public GameInfo(KeyCodePerformer kcp,Graphics g,GameTitle gameTitle){
		this.kcp = kcp;
		this.g = g;
		this.gameTitle = gameTitle;
		introSpr = kcp.makeSprite.New("/images/info/intro.png");
		// Centring uses the 320-wide game area: an image 200 px wide sits at x 60.
		introSpr.setPosition((320 - introSpr.getWidth()) / 2,
				(KeyCodePerformer.DEFAULT_HEIGHT - introSpr.getHeight()) / 2);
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
		// isPress is not cleared here, so Info starts with the opening press still pending.
		if(KeyCodePerformer.isPress) {
			// The credits run their own loop, and this page closes when they end.
			new Info(kcp, g, gameTitle.menuBackSpr).run();
			sleeping = true;
		}
	}
	
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		gameTitle.menuBackSpr.paint(g);
		gameTitle.smokePanit(1);
		gameTitle.smokeMove2();
		introSpr.paint(g);
		gameTitle.smokePanit(0);
		gameTitle.smokeMove1();
		gameTitle.smokeTime++;
		kcp.flushGraphics();
	}
}
