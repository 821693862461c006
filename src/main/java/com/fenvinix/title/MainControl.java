/*
 * Runs forever on its own thread. Each pass builds a fresh screen object for the current flow and
 * calls its blocking run, then re-reads flow to choose the next screen. Screens hand over by
 * changing flow, and any other value just idles in 33 ms steps.
 */
package com.fenvinix.title;

import com.fenvinix.game.GameLevelContent;
import com.fenvinix.legenddimond.cn.R;
import com.fenvinix.sound.MusicPlayer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The main loop: runs the screen that KeyCodePerformer.flow names, each until it hands over.
 */
public class MainControl extends Thread {
	public static Sprite backSpr;	//共用返回键
	KeyCodePerformer kcp;
	
	public MainControl(KeyCodePerformer kcp){
		this.kcp = kcp;
	}
	
	@Override
	public void run(){
		Graphics g = kcp.getGraphics();
		while(true){
			if(KeyCodePerformer.flow == 0){
				new GameTitle(kcp, g).run();
			}else if(KeyCodePerformer.flow == 3){
				// The title closed its players; the level intro's button needs the click again.
				kcp.WavPushPlayer = new MusicPlayer(kcp.getContext(), R.raw.pushbutton);
				kcp.WavPushPlayer.setRepeat(false);
				// wavVolume runs 0 to 5, and times 0.2 that gives 0 to 1; a wavVolume of 3 gives
				// 0.6.
				kcp.WavPushPlayer.setVolume(kcp.wavVolume * 0.2f);
				new GameLevelContent(kcp, g).run();
			}else{
				// Flow 4, the game play, is not part of these sources.
				try {
					Thread.sleep(33L);
				}catch (InterruptedException e) {}
			}
		}
	}
}
