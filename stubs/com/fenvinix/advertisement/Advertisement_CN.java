/*
 * Stand-in for the ad service: it takes the activity and the ad's settings, and shows no ad.
 */
package com.fenvinix.advertisement;

import android.app.Activity;

public class Advertisement_CN {

	public interface AdAttribute {
		String setGHKey();

		int setLocation();

		int setStartTime();

		int setRestoreTime();

		boolean setClosable();
	}

	public Advertisement_CN(Activity activity, AdAttribute attribute) {
	}

	public Advertisement_CN startAd() {
		return this;
	}

	public void stopAd() {
	}
}
