/*
 * Animated loading screen drawn from a Timer thread while another thread loads resources. The
 * constructor loads and places the sprites; run() then paints about every 33 ms until another
 * thread sets the volatile sleeping flag. Each frame shows an animated load sprite, an hourglass
 * to its right, and one of ten captions below, picked at random.
 */
package com.fenvinix.title;

import com.fenvinix.legenddimond.cn.MainActivity;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

public class LoadingPage extends TimerTask implements Runnable {
	KeyCodePerformer kcp;
	Graphics g;
	
	private NewSprite loadingSpr;	//load
	private Sprite hourSpr;	//hour
	private Sprite wordSpr[];//文字
	
	public volatile boolean sleeping;
	
	private long frameDelay;
	private long fpsStartTime;
	
	private int frameTime;
	private int hourFameTime;
	private int wordType;
	
	private int sx;
	private int sy;
	
	public LoadingPage(KeyCodePerformer kcp,int sx,int sy){
		this.kcp = kcp;
		this.sx = sx;
		this.sy = sy;
		frameDelay = 33;
		dataLoad();
	}
	
	/**
	 * 读取资料
	 */
	private void dataLoad(){
		wordSpr = new Sprite[10];
		loadingSpr = NewSprite.getNewSprite("25","/file/newsprite/");		
		hourSpr = kcp.makeSprite.NewByDivide("/images/game/hourglass.png", 10, 3);
		
		// The load sprite and hourglass are centred together horizontally, 50 px above the
		// vertical centre.
		if(kcp.getWidth() < 380 & KeyCodePerformer.DEFAULT_HEIGHT > 430){
			loadingSpr.setPosition((kcp.getWidth() - (loadingSpr.getWidth() + hourSpr.getWidth()))/2,
					(KeyCodePerformer.DEFAULT_HEIGHT - loadingSpr.getHeight()) / 2 -50); //Load文字图
		}else{
			loadingSpr.setPosition((320 - (loadingSpr.getWidth() + hourSpr.getWidth()))/2,
				(480 - loadingSpr.getHeight()) / 2 -50); //Load文字图
		}
		hourSpr.setPosition(loadingSpr.getX()+loadingSpr.getWidth(),
				loadingSpr.getY()+((loadingSpr.getHeight()-hourSpr.getHeight())/2));//沙漏图
		
		for(int i=0;i<10;i++){
			wordSpr[i] = kcp.makeSprite.New("/images/load/loading"+i+".png"); //load文字
		}
		// wordType indexes wordSpr, so randNum(10) must return 0 to 9.
		wordType = kcp.randNum(10);
	}
	
	@Override
	public void run() {
		// The graphics object is taken on the timer thread; if it is null, run returns without
		// drawing.
		g = kcp.getGraphics();
		if(g != null){
			g.setRate(1, 320, 480, MainActivity.ScrennWidth, MainActivity.ScreenHeight);
		}else{
			return;
		}
		// The whole loop runs inside one timer call, so it paces itself and the fixed-rate
		// schedule does not drive frames.
		while(!sleeping) {
			if(!KeyCodePerformer.isPause) {
				fpsStartTime = System.currentTimeMillis();
				
				gamePaint(g);
				
				long fpsEndTime = System.currentTimeMillis();
				frameDelay = fpsEndTime - fpsStartTime;
				if(frameDelay <= 33L) {
					try {
						Thread.sleep(33L - frameDelay);
					}catch (InterruptedException e) {}
				}
			}
		}
	}
	
	
	/**
	 * 绘制图及与其他类切换转接与控制
	 * @param g
	 */
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		
		// The load sprite steps every 4 frames.
		if(frameTime % 4 == 0){
			loadingSpr.nextFrame();
		}
		loadingSpr.paint(g);
		hourSpr.paint(g);
		if(frameTime % 2 == 0){
			// The hourglass cycles through frames 0 to 29, one step every 2 frames, so one turn is
			// 60 frames, about 2 s.
			if(hourFameTime >= 30){
				hourFameTime = 0;
			}
			hourSpr.setFrame(hourFameTime);
			hourFameTime += 1;
		}
		
		frameTime++;
		// The caption changes every 330 frames, about 11 s; it may pick the same one again.
		if(frameTime % 330 ==0){
			wordType = kcp.randNum(10);
		}
		if(kcp.getWidth() < 380 & KeyCodePerformer.DEFAULT_HEIGHT > 430){
			wordSpr[wordType].setPosition((kcp.getWidth() - wordSpr[wordType].getWidth()) / 2,
					hourSpr.getY()+hourSpr.getHeight()+10);
		}else{
			wordSpr[wordType].setPosition((320 - wordSpr[wordType].getWidth()) / 2,
				hourSpr.getY()+hourSpr.getHeight()+10);
		}
		wordSpr[wordType].paint(g);

		kcp.flushGraphics();
	}
	
}
