/*
 * Android entry activity. It records screen size and package data in static fields, requests a
 * fullscreen portrait window, creates the shared `KeyCodePerformer`, and starts an ad banner. The
 * lifecycle methods pause and resume music and toggle `kcp.isPause`, which the game loops check
 * each frame. `onDestroy` stops the ad and ends the process.
 */
package com.fenvinix.legenddimond.cn;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenvinix.advertisement.Advertisement_CN;
import com.fenvinix.title.KeyCodePerformer;

public class MainActivity extends Activity {
	
	KeyCodePerformer kcp;
	Advertisement_CN ad_cn = null;
	
	public static MainActivity activity;
	public PackageManager pm;
	public static PackageInfo pi;
	public static String pakeageName;
	
	public static float ScrennWidth;
	public static float ScreenHeight;
	
	public static String pn;//套件名稱
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Assigned before the `KeyCodePerformer` is built, because that constructor is given this
		// static field.
		activity = this;
		ScrennWidth = getWindowManager().getDefaultDisplay().getWidth();
		ScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		pm = getPackageManager();
		// Failures are swallowed, leaving `pi` and `pakeageName` unset.
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			pakeageName = getPackageName();
		} catch (Exception e) {}
		
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消標題
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		pn = pi.packageName;
		kcp = new KeyCodePerformer(activity);
		// The ad is configured through anonymous callbacks and started immediately with the
		// chained `startAd` call.
		ad_cn = new Advertisement_CN(this,
		new Advertisement_CN.AdAttribute(){
			public String setGHKey() { return "YOUR_GH_KEY"; }
			public int setLocation()  { return 48; }
			public int setStartTime() { return 30000; }
			public int setRestoreTime() { return 10000; }
			public boolean setClosable() { return true; } 
		}).startAd();
	}
	
	@Override
	public void onStart() {
		System.out.println("activity onStart");
		// Marks a restart from the paused state; `onResume` clears this flag again.
		if(kcp != null && kcp.isPause) 
			kcp.getStopTime = 1;
		super.onStart();
	}
	
	
	@Override
	public void onResume() 
	{	
		System.out.println("activity onResume");
		super.onResume();
			if(kcp != null) {
				if(kcp.musicPlayer != null)
					kcp.musicPlayer.getPlayer().start();
				// Clearing `isPause` lets frame loops such as `GameLevelContent.run` resume work.
				kcp.isPause = false;
				kcp.getStopTime = 0;
			}
	}

	@Override
	protected void onPause() {
		System.out.println("activity onPause");
		super.onPause();
			if(kcp != null) {
				if(kcp.musicPlayer != null)
					kcp.musicPlayer.getPlayer().pause();
				// While this is true, the frame loops skip input and painting.
				kcp.isPause = true;
			}
	}
	
	@Override
	protected void onStop() {
		System.out.println("onStop");
		super.onStop();	
	}

	@Override
	protected void onDestroy() {
		System.out.println("activity onDestroy");
		super.onDestroy();
		if (ad_cn != null)
			ad_cn.stopAd();
		// Stops the ad first, then exits the whole process instead of leaving background threads
		// running.
		System.exit(0);
		
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
    }
}
