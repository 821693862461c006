/*
 * Wraps one MediaPlayer built from a raw resource id. The caller sets looping and volume, polls
 * isPlaying through getState, and ends with closePlayer. After closePlayer the player is released
 * and must not be used again.
 */
package com.fenvinix.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One sound from res/raw, played through android.media.MediaPlayer.
 */
public class MusicPlayer {
	private MediaPlayer player;
	
	public MusicPlayer(Context context, int rawId){
		player = MediaPlayer.create(context, rawId);
	}
	
	public MediaPlayer getPlayer(){
		return player;
	}
	
	public void setRepeat(boolean repeat){
		player.setLooping(repeat);
	}
	
	/** 0 to 1 */
	public void setVolume(float volume){
		player.setVolume(volume, volume);
	}
	
	/** True while the sound is playing. */
	public boolean getState(){
		return player.isPlaying();
	}
	
	public void closePlayer(){
		player.stop();
		player.release();
	}
}
