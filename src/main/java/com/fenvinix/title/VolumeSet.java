/*
 * Runs the volume screen as a blocking frame loop like the other title pages. The caller hands in
 * the background and two smoke sprites, so the sprites' positions carry over, while the direction
 * flags and the smoke timer are local copies. A tap on a minus or plus button steps one volume and
 * applies it at once, either to the given music player or to kcp.WavPushPlayer. The chosen button
 * shows pressed for three frames and then taps are accepted again; only the back button ends run.
 */
package com.fenvinix.title;

import com.fenvinix.sound.MusicPlayer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Music and sound volumes, each 0 to 5, lowered and raised by their - and + buttons over the menu
 * background. The music's volume is applied at once; sound effects are off at 0. The shared back
 * button (MainControl.backSpr) closes the screen.
 */
public class VolumeSet {
	private boolean sleeping;
	KeyCodePerformer kcp;
	Graphics g;
	
	private MusicPlayer musicPlayer;
	private Sprite menuBackSpr;
	private Sprite[] smokeSpr;
	private boolean[] smokeOn;
	private int smokeTime;
	private Sprite[] downSpr;	//[0] 音乐, [1] 音效
	private Sprite[] upSpr;
	private Sprite pressSpr;	//按下的按钮
	private int gameTime;
	
	private long frameDelay;
	private long fpsStartTime;
	
	/**
	 * @param type 0 when opened from the title menu
	 */
	public VolumeSet(KeyCodePerformer kcp,Graphics g,MusicPlayer musicPlayer,byte type,Sprite menuBackSpr,
			Sprite smokeSpr0,Sprite smokeSpr1,boolean smokeOn0,boolean smokeOn1){
		// Both rows use the same images: row i sits 120 px below row 0, with minus at x 30 and
		// plus at x 240. backSpr is a static shared with other screens, so moving it here moves it
		// for all of them.
		this.kcp = kcp;
		this.g = g;
		this.musicPlayer = musicPlayer;
		this.menuBackSpr = menuBackSpr;
		smokeSpr = new Sprite[]{smokeSpr0, smokeSpr1};
		smokeOn = new boolean[]{smokeOn0, smokeOn1};
		downSpr = new Sprite[2];
		upSpr = new Sprite[2];
		for(int i=0;i<2;i++){
			downSpr[i] = kcp.makeSprite.NewByDivide("/images/volume/minus.png", 1, 2);
			downSpr[i].setPosition(30, 150 + i * 120);
			upSpr[i] = kcp.makeSprite.NewByDivide("/images/volume/plus.png", 1, 2);
			upSpr[i].setPosition(240, 150 + i * 120);
		}
		MainControl.backSpr.setPosition((320 - MainControl.backSpr.getWidth()) / 2, 400);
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
		// pressSpr stays set until gamePaint clears it, so only one button is taken at a time. A
		// press that arrives meanwhile waits only while the finger stays down, because release
		// clears isPress.
		if(KeyCodePerformer.isPress && pressSpr == null) {
			for(int i=0;i<2;i++){
				if(KeyCodePerformer.pointIn(downSpr[i])){
					pressSpr = downSpr[i];
					changeVolume(i, -1);
				}else if(KeyCodePerformer.pointIn(upSpr[i])){
					pressSpr = upSpr[i];
					changeVolume(i, 1);
				}
			}
			if(KeyCodePerformer.pointIn(MainControl.backSpr)){
				pressSpr = MainControl.backSpr;
			}
			gameTime = 0;
			KeyCodePerformer.isPress = false;
		}
	}
	
	/**
	 * Steps the music (i 0) or sound (i 1) volume within 0 to 5 and applies it, times 0.2.
	 */
	private void changeVolume(int i, int step){
		if(i == 0){
			// The value is clamped, so 5 plus 1 stays 5 and 0 minus 1 stays 0.
			kcp.volume = Math.max(0, Math.min(5, kcp.volume + step));
			// At 0.2 per step, 0 to 5 maps onto 0 to 1; volume 4 becomes 0.8 on both channels.
			musicPlayer.setVolume(kcp.volume * 0.2f);
		}else{
			kcp.wavVolume = Math.max(0, Math.min(5, kcp.wavVolume + step));
			// wavMode follows the level, so stepping down to 0 turns effects off and stepping up
			// turns them back on.
			kcp.wavMode = kcp.wavVolume > 0;
			// WavPushPlayer must be non-null whenever this screen runs.
			kcp.WavPushPlayer.setVolume(kcp.wavVolume * 0.2f);
		}
	}
	
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		menuBackSpr.paint(g);
		smokePaint(1);
		g.getFont().setSize(22);
		for(int i=0;i<2;i++){
			int vol = (i == 0) ? kcp.volume : kcp.wavVolume;
			g.setColor(255, 255, 255);
			g.drawString(i == 0 ? "Music" : "Sound", 160, 110 + i * 120, Graphics.TOP | Graphics.HCENTER);
			// One bar per volume step, lit up to the current volume.
			for(int j=0;j<5;j++){
				// With vol 3, bars 0, 1 and 2 are gold and bars 3 and 4 grey. Bars are 20 px wide,
				// at 28 px steps from x 92.
				if(j < vol){
					g.setColor(242, 194, 48);
				}else{
					g.setColor(80, 80, 80);
				}
				g.fillRect(92 + j * 28, 160 + i * 120, 20, 30);
			}
			downSpr[i].setFrame(pressSpr == downSpr[i] ? 1 : 0);
			downSpr[i].paint(g);
			upSpr[i].setFrame(pressSpr == upSpr[i] ? 1 : 0);
			upSpr[i].paint(g);
		}
		MainControl.backSpr.setFrame(pressSpr == MainControl.backSpr ? 1 : 0);
		MainControl.backSpr.paint(g);
		smokePaint(0);
		// A pressed button shows for 3 frames; the back button then closes the screen.
		if(pressSpr != null && gameTime > 2){
			if(pressSpr == MainControl.backSpr){
				sleeping = true;
			}
			// Clearing pressSpr lets taps in again and returns the button to its unpressed frame
			// on the next paint.
			pressSpr = null;
		}
		gameTime++;
		smokeTime++;
		kcp.flushGraphics();
	}
	
	/**
	 * Paints and moves smoke i as the title menu does: smoke 0 at alpha 80 and smoke 1 at 125,
	 * sweeping 1 px every 4 ticks.
	 */
	private void smokePaint(int i){
		// Smoke 1 is painted under the buttons and smoke 0 over them, each at its own alpha. Alpha
		// is then reset so later drawing is opaque.
		g.setAlpha(i == 0 ? 80 : 125);
		smokeSpr[i].paint(g);
		g.setAlpha(255);
		// Moves happen on every fourth tick of the local smokeTime, which is 1 px about every 133
		// ms.
		if(smokeTime % 4 == 0){
			// The direction comes from comparing smokeOn[i] with i == 0, and the checks below set
			// smokeOn[i] again from the sprite's X.
			smokeSpr[i].move(smokeOn[i] == (i == 0) ? 1 : -1, 0);
		}
		if(smokeSpr[i].getX() <= kcp.getWidth() - smokeSpr[i].getWidth()){
			smokeOn[i] = (i == 0);
		}else if(smokeSpr[i].getX() >= -1){
			smokeOn[i] = (i == 1);
		}
	}
}
