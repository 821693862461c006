/*
 * Acts as the single view and the shared state for every screen. The constructor installs it as
 * the activity's content, and the first size change starts the MainControl thread. The pointer
 * callbacks write touch state into static volatile fields, which each screen's loop reads on its
 * own thread. Instance fields carry progress, volumes, sound players and the credits text between
 * screens, and the static flow tells MainControl which screen to run next.
 */
package com.fenvinix.title;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fenvinix.sound.MusicPlayer;

import java.util.Random;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game view and the state the screens share. Touches arrive in game coordinates (320 x 480):
 * isPress is true while the finger is down, and the screens clear it where they take a tap.
 */
public class KeyCodePerformer extends GameCanvas {
	public static final int DEFAULT_HEIGHT = 480;
	public static int StartX;
	public static int StartY;
	public static volatile int flow;	//0 片头, 3 关卡介绍, 4 游戏
	/**
	 * These statics are written by the view's callbacks on the UI thread and read by the game loop
	 * thread, hence volatile.
	 */
	public static volatile boolean isPause;
	public static volatile boolean isPress;
	public static volatile int pointPX;
	public static volatile int pointPY;
	
	public MusicPlayer musicPlayer;
	public MusicPlayer WavPushPlayer;
	public int getStopTime;
	public int exitType;
	public int level;
	public int level_num;
	public int total;
	public int rmsOn;
	// Volumes run 0 to 5; sound effects are off while wavMode is false.
	public int volume = 3;
	public int wavVolume = 3;
	public boolean wavMode = true;
	// Credits rows: the first two link lines come before the version rows, any more after them, and
	// staffArr's first line is blank because it shares a row with the line above it.
	public String[] linkArr = {"Gem Game", "Thank you for playing"};
	public String[] staffArr = {"", "STAFF", "Program: the game team", "Art: the game team", "Sound: the game team"};
	public int mupr = 40, mupg = 30, mupb = 90;
	public int mdownr = 0, mdowng = 0, mdownb = 0;
	public MakeSprite makeSprite = new MakeSprite();
	
	private Random random = new Random();
	private MainControl mainControl;
	
	public KeyCodePerformer(Activity activity){
		super(activity);
		activity.setContentView(this);
	}
	
	// The screens lay out by getWidth() as they are built, so the loop starts once the view has its size.
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		// The null check stops later size changes, such as a relayout, from starting a second
		// loop.
		if(mainControl == null){
			mainControl = new MainControl(this);
			mainControl.start();
		}
	}
	
	/** 0 to n-1 */
	public int randNum(int n){
		// n must be positive, or nextInt throws.
		return random.nextInt(n);
	}
	
	/**
	 * 读取存档: rmsOn is 1 when a game has been saved.
	 */
	public void readRMS(){
		SharedPreferences rms = getContext().getSharedPreferences("rms", Activity.MODE_PRIVATE);
		// A missing key reads as 0, so a fresh install reports no save and level 0.
		rmsOn = rms.getInt("rmsOn", 0);
		level = rms.getInt("level", 0);
		level_num = rms.getInt("level_num", 0);
		total = rms.getInt("total", 0);
	}
	
	/** True while the touch point lies in spr, its left and top edges left out. */
	public static boolean pointIn(Sprite spr){
		// The test is strict on the low side and inclusive on the high side: a sprite at x 80 that
		// is 160 wide accepts x 81 through 240.
		return pointPX > spr.getX() && pointPX <= spr.getX() + spr.getWidth() &&
				pointPY > spr.getY() && pointPY <= spr.getY() + spr.getHeight();
	}
	
	@Override
	protected void pointerPressed(int x, int y){
		pointPX = x;
		pointPY = y;
		isPress = true;
	}
	
	@Override
	protected void pointerDragged(int x, int y){
		pointPX = x;
		pointPY = y;
	}
	
	@Override
	protected void pointerReleased(int x, int y){
		isPress = false;
	}
}
