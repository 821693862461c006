/*
 * Runs the title screen and main menu on the caller's thread. The constructor shows an animated
 * loading screen on a Timer thread while it loads sprites and sounds, and stops that screen once
 * loading is done. run() then loops at about 30 frames per second, with touchKeyWork() reading
 * taps and gamePaint() drawing and acting on them. gameFlow moves from the blinking title to the
 * menu on the first tap. A menu choice is stored as a frame of menuSpr, and gamePaint acts on it a
 * few frames later: it runs another page's loop inline, hands off by setting KeyCodePerformer.flow
 * and sleeping, or exits the process.
 */
package com.fenvinix.title;

import com.fenvinix.legenddimond.cn.R;
import com.fenvinix.sound.MusicPlayer;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

public class GameTitle{
	private static final short GF_TITLE = 0;	//游戏片头
	private static final short GF_MENU = 1;	//游戏菜单
	private short gameFlow;	//游戏状态
	/**
	 * Frame counter, reset on each tap or state change; it times the title blink and the menu
	 * delays.
	 */
	public int gameTime;	//游戏流程计时器
	private short nextGameFlow;
	public boolean sleeping;
	KeyCodePerformer kcp;
	Graphics g;
	
	private Sprite titleSpr;	//游戏片头
	private Sprite touchSpr;	//触摸屏幕字样
	public Sprite menuBackSpr;	//游戏菜单背景
	private NewSprite menuSpr;
	public Sprite[] smokeSpr;	//菜单动画-烟雾
	/**
	 * Per-sprite direction flags for the smoke; see smokeMove1 and smokeMove2.
	 */
	public boolean smokeOn[];
	/**
	 * Counts menu frames only; the smoke moves on every 4th.
	 */
	public int smokeTime;
	
	private long frameDelay;
	private long fpsStartTime;
	private int inputDelay;

	private int sx;
	private int sy;
	LoadingPage loadingPage;
	Timer tm;
	
	public GameTitle(KeyCodePerformer kcp,Graphics g){
		this.kcp = kcp;
		this.g = g;
		frameDelay = 33;
		inputDelay = 0;
		KeyCodePerformer.StartX = 0;
		KeyCodePerformer.StartY = 0;
		sx = KeyCodePerformer.StartX;
		sy = KeyCodePerformer.StartY;
		loadingPage = new LoadingPage(kcp,sx,sy); 
		tm = new Timer();
		// The timer thread runs loadingPage's loop while dataLoad() blocks this thread. Setting
		// its volatile sleeping flag afterwards ends that loop, so the animation lasts as long as
		// loading does.
		tm.scheduleAtFixedRate(loadingPage, 0, 33); 
		dataLoad();
		loadingPage.sleeping = true;
		loadingPage = null;
		tm = null;
		System.gc();
		init();
	}
	
	/**
	 * 读取资料
	 */
	private void dataLoad(){
		smokeSpr = new Sprite[2];
		smokeOn = new boolean[2];
		titleSpr = kcp.makeSprite.New("/images/title/title.png"); //片头图
		titleSpr.setPosition(sx,sy);
		touchSpr = kcp.makeSprite.New("/images/title/TouchScreen.png");	//触摸装置萤幕
		// The touch prompt is centred horizontally on the title image, 350 px below its top.
		touchSpr.setPosition(sx + ((titleSpr.getWidth() - touchSpr.getWidth()) / 2), sy + 350);
		menuSpr = NewSprite.getNewSprite("Int_04","/file/newsprite/");
		menuSpr.setPosition(sx + ((titleSpr.getWidth() - menuSpr.getWidth()) / 2),
				sy + ((titleSpr.getHeight() - menuSpr.getHeight()) / 2));
		menuBackSpr = kcp.makeSprite.New("/images/title/menuback.png");
		menuBackSpr.setPosition(sx,sy);
		for(int i=0;i<2;i++){
			smokeSpr[i] = kcp.makeSprite.New("/images/title/smoke.png");
		}
		// Screens narrower than 380 and taller than 430 centre the smoke on the real width, others
		// on a 320-wide layout. Smoke 0 ends 100 px and smoke 1 ends 60 px below the bottom of the
		// menu background.
		if(kcp.getWidth() < 380 & KeyCodePerformer.DEFAULT_HEIGHT > 430){
			smokeSpr[0].setPosition((kcp.getWidth() - smokeSpr[0].getWidth()) / 2,
					menuBackSpr.getY() + menuBackSpr.getHeight() - smokeSpr[0].getHeight() + 100);
			smokeSpr[1].setPosition((kcp.getWidth() - smokeSpr[1].getWidth()) / 2,
					menuBackSpr.getY() + menuBackSpr.getHeight() - smokeSpr[1].getHeight() + 60);
		}else{
			smokeSpr[0].setPosition((320 - smokeSpr[0].getWidth()) / 2,
					menuBackSpr.getY() + menuBackSpr.getHeight() - smokeSpr[0].getHeight() + 100);
			smokeSpr[1].setPosition((320 - smokeSpr[1].getWidth()) / 2,
					menuBackSpr.getY() + menuBackSpr.getHeight() - smokeSpr[1].getHeight() + 60);
		}
		// The shared background is loaded only once and is kept across later title screens.
		if(MainControl.backSpr == null) {
			MainControl.backSpr = NewSprite.getNewSprite("Int_01","/file/newsprite/");
		}
		// Stored volumes are scaled by 0.2, so a setting of 5 maps to 1.0f.
		kcp.WavPushPlayer = new MusicPlayer(kcp.getContext(), R.raw.pushbutton);
		kcp.WavPushPlayer.setRepeat(false);
		kcp.WavPushPlayer.setVolume(kcp.wavVolume * 0.2f);
		kcp.musicPlayer = new MusicPlayer(kcp.getContext(), R.raw.gametitle);
		kcp.musicPlayer.setRepeat(true);
		kcp.musicPlayer.setVolume(kcp.volume * 0.2f);
		// Music starts here, so it is already playing behind the title.
		kcp.musicPlayer.getPlayer().start();
	}
	
	/**
	 * 初始化数据
	 */
	private void init(){
		gameFlow = GF_TITLE;
	}
	
	
	/**
	 * 主循环，更新数据
	 */
	public void run(){
		// Ends only when a menu choice sets sleeping. While isPause is true, each pass does
		// nothing. A 10 ms frame then sleeps 23 ms to keep a 33 ms period, and frames over 33 ms
		// go on without sleeping.
		while(!sleeping) {
			
			if(!KeyCodePerformer.isPause) {
				fpsStartTime = System.currentTimeMillis();
				touchKeyWork();
				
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
	 * 存取键盘或触屏
	 */
	public void touchKeyWork(){
		if(KeyCodePerformer.isPress) {
			switch(gameFlow){
			// On the title screen any tap clicks, switches to the menu and zeroes gameTime, so the
			// menu intro counts from 0.
			case GF_TITLE:
				if(kcp.wavMode && !kcp.WavPushPlayer.getState()){
					kcp.WavPushPlayer.getPlayer().seekTo(0);
					kcp.WavPushPlayer.getPlayer().start();
				}
				gameFlow = GF_MENU;
				gameTime = 0;
				break;
			case GF_MENU:
				// Taps are ignored until the intro has reached frame 3. All five buttons share the
				// x range sx+100 to sx+220 and sit in 60 px bands that start 75 px apart. For
				// example, a tap at (150,140) falls in the second band and selects frame 7.
				if(menuSpr.getFrame() >= 3){
					if(KeyCodePerformer.pointPX > sx+100 & KeyCodePerformer.pointPX <= sx+220 & KeyCodePerformer.pointPY > sy+60 & KeyCodePerformer.pointPY <= sy+60+60){
						menuSpr.setFrame(6);
					}else if(KeyCodePerformer.pointPX > sx+100 & KeyCodePerformer.pointPX <= sx+220 & KeyCodePerformer.pointPY > sy+135 & KeyCodePerformer.pointPY <= sy+135+60){
						menuSpr.setFrame(7);
					}else if(KeyCodePerformer.pointPX > sx+100 & KeyCodePerformer.pointPX <= sx+220 & KeyCodePerformer.pointPY > sy+210 & KeyCodePerformer.pointPY <= sy+210+60){
						menuSpr.setFrame(8);
					}else if(KeyCodePerformer.pointPX > sx+100 & KeyCodePerformer.pointPX <= sx+220 & KeyCodePerformer.pointPY > sy+285 & KeyCodePerformer.pointPY <= sy+285+60){
						menuSpr.setFrame(9);
					}else if(KeyCodePerformer.pointPX > sx+100 & KeyCodePerformer.pointPX <= sx+220 & KeyCodePerformer.pointPY > sy+360 & KeyCodePerformer.pointPY <= sy+360+60){
						menuSpr.setFrame(10);
					}
					// A tap outside every band leaves the frame below 6, so no click plays, but
					// gameTime is still reset.
					if(menuSpr.getFrame() >= 6 && kcp.wavMode && !kcp.WavPushPlayer.getState()){
						kcp.WavPushPlayer.getPlayer().seekTo(0);
						kcp.WavPushPlayer.getPlayer().start();
					}
					gameTime = 0;
				}
				break;
			}
		}
	}
	
	//释放音乐并退出程序
	private void stop(){
		if(kcp.musicPlayer != null){
			kcp.musicPlayer.closePlayer();
			kcp.musicPlayer = null;
		}
		if(kcp.WavPushPlayer != null){
			kcp.WavPushPlayer.closePlayer();
			kcp.WavPushPlayer = null;
		}
		System.exit(0);
		System.gc();
	}
	
	/**
	 * 绘制图及与其他类切换转接与控制
	 * @param g
	 */
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		switch(gameFlow){
		case GF_TITLE:
			titleSpr.paint(g);
			// The prompt shows while gameTime is 1 to 4 and hides for 5 to 10. At 10 the counter
			// goes back to 0 and is then bumped to 1, giving a 10-frame blink.
			if(gameTime <= 4){
				touchSpr.paint(g);
			}else if(gameTime >= 10){
				gameTime = 0;
			}
			gameTime++;
			break;
		case GF_MENU:
			menuBackSpr.paint(g);
			// This order puts smoke 1 behind the menu and smoke 0 in front of it.
			smokePanit(1);
			smokeMove2();
			menuSpr.paint(g);
			smokePanit(0);
			smokeMove1();
			// Frames 0 to 4 are the intro, stepping every 4 ticks until frame 5, where the menu
			// idles. Frames 6 to 10 mark a pressed button, acted on only once gameTime reaches 5,
			// so the pressed frame shows for 5 frames.
			if(menuSpr.getFrame() <= 4){
				if(gameTime % 4 == 0){
					menuSpr.nextFrame();
				}
			}else if(menuSpr.getFrame() >= 6 && gameTime >= 5){
				if(menuSpr.getFrame() == 6){
					// AskPage's loop blocks this one until it returns. If exitType is then 0,
					// progress is cleared and control passes to flow 3; otherwise the menu replays
					// from frame 0.
					AskPage AKCanvas = new AskPage(kcp,g,this);
					AKCanvas.run();
					gameTime = 0;
					menuSpr.setFrame(0);
					if(kcp.exitType == 0){
						sleeping = true;
						if(kcp.musicPlayer != null){
							kcp.musicPlayer.closePlayer();
							kcp.musicPlayer = null;
						}
						if(kcp.WavPushPlayer != null){
							kcp.WavPushPlayer.closePlayer();
							kcp.WavPushPlayer = null;
						}
						titleSpr = null;
						menuSpr = null;
						menuBackSpr = null;
						System.gc();
						kcp.level = kcp.level_num = kcp.total = kcp.rmsOn = 0;
						KeyCodePerformer.flow = 3;
					}
				}else if(menuSpr.getFrame() == 7){
					// Saved progress moves one step on: level_num counts 0 to 4, then wraps to 0
					// and bumps level. Level 5 stage 4 is left as is. For example, level 2 stage 4
					// becomes level 3 stage 0.
					kcp.readRMS();
					if(kcp.rmsOn == 1){
						if(!(kcp.level == 5 & kcp.level_num == 4)){
							if(kcp.level_num <= 3){
								kcp.level_num++;
							}else{
								kcp.level_num = 0;
								if(kcp.level <= 4){
									kcp.level++;
								}
							}
						}
					}else{//新作游戏
						kcp.level = kcp.level_num = kcp.total = kcp.rmsOn = 0;
					}
					// A stage of 0, which includes every new game, goes to flow 3; any other stage
					// goes to flow 4.
					if(kcp.level_num == 0){
						sleeping = true;
						if(kcp.musicPlayer != null){
							kcp.musicPlayer.closePlayer();
							kcp.musicPlayer = null;
						}
						if(kcp.WavPushPlayer != null){
							kcp.WavPushPlayer.closePlayer();
							kcp.WavPushPlayer = null;
						}
						titleSpr = null;
						menuSpr = null;
						menuBackSpr = null;
						System.gc();
						
						KeyCodePerformer.flow = 3;
					}else{
						sleeping = true;
						if(kcp.musicPlayer != null){
							kcp.musicPlayer.closePlayer();
							kcp.musicPlayer = null;
						}
						if(kcp.WavPushPlayer != null){
							kcp.WavPushPlayer.closePlayer();
							kcp.WavPushPlayer = null;
						}
						titleSpr = null;
						menuSpr = null;
						menuBackSpr = null;
						System.gc();
						
						KeyCodePerformer.flow = 4;
					}

				}else if(menuSpr.getFrame() == 8){	//音量设置
					VolumeSet VSCanvas = new VolumeSet(kcp,g,kcp.musicPlayer,(byte)0,menuBackSpr,smokeSpr[0],smokeSpr[1],smokeOn[0],smokeOn[1]);
					VSCanvas.run();
					gameTime = 0;
					menuSpr.setFrame(0);
					// Clearing isPress after the page returns keeps a press still set from being
					// read as a new menu tap.
					KeyCodePerformer.isPress = false;
				}else if(menuSpr.getFrame() == 9){	//游戏介绍
					GameInfo GICanvas = new GameInfo(kcp,g,this);
					GICanvas.run();
					gameTime = 0;
					menuSpr.setFrame(0);
					KeyCodePerformer.isPress = false;
				}else if(menuSpr.getFrame() == 10){	//离开游戏
					// stop() closes both players and ends the process with System.exit(0).
					stop();
				}
			}
			gameTime++;
			smokeTime++;
			break;
		}
		kcp.flushGraphics();
	}
	
	
	/**
	 * 透明度绘制菜单上烟雾
	 * @param i
	 */
	public void smokePanit(int i){
		// Smoke 0 is drawn fainter than smoke 1. Alpha goes back to 255 afterwards so later
		// drawing stays opaque.
		if(i == 0){
			g.setAlpha(80);
		}else{
			g.setAlpha(125);
		}
		smokeSpr[i].paint(g);
		g.setAlpha(255);
	}
	
	/**
	 * 移动菜单上烟雾
	 */
	public void smokeMove1(){
		// Moves one pixel every 4th menu frame: left while smokeOn[0] is false, right while it is
		// true. The flag turns on at or left of screen width minus sprite width, and off at or
		// right of -1. A sprite wider than the screen therefore sways between those two limits.
		if(smokeTime % 4 == 0){
			if(!smokeOn[0]){
				smokeSpr[0].move(-1, 0);
			}else{
				smokeSpr[0].move( 1, 0);
			}
		}
		if(smokeSpr[0].getX() <= kcp.getWidth() - smokeSpr[0].getWidth()){
			if(!smokeOn[0]){
				smokeOn[0] = true;
			}
		}else if(smokeSpr[0].getX() >= -1){
			if(smokeOn[0]){
				smokeOn[0] = false;
			}
		}
	}
	/**
	 * 移动菜单上烟雾
	 */
	public void smokeMove2(){
		// Uses the same limits with the flag's meaning reversed, so smoke 1 starts moving right
		// and the two drift in opposite directions.
		if(smokeTime % 4 == 0){
			if(!smokeOn[1]){
				smokeSpr[1].move( 1, 0);
			}else{
				smokeSpr[1].move(-1, 0);
			}
		}
		if(smokeSpr[1].getX() <= kcp.getWidth() - smokeSpr[1].getWidth()){
			if(smokeOn[1]){
				smokeOn[1] = false;
			}
		}else if(smokeSpr[1].getX() >= -1){
			if(!smokeOn[1]){
				smokeOn[1] = true;
			}
		}
	}
	
}
