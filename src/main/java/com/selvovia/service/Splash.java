package com.selvovia.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * IntentService runs onHandleIntent on a worker thread, so the sleeps do not block the UI.
 */
public class Splash extends IntentService {

	String ACTIVITYNAME = this.getClass().getName();
	
	public Splash() {
		super("Splash");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	// Drives the splash screen: first broadcast shows the logo, second one moves on.
	@Override
	protected void onHandleIntent(Intent intent) {
		
		try {
			Thread.sleep(3000);
		    } catch (InterruptedException e) {
		      e.printStackTrace();
		    }
		
		Log.i(ACTIVITYNAME,  "startService():::::::");
		Intent mIntent = new Intent();
		mIntent.setAction("fmp.image1");
		
		// Delivered by action only; GenderSelectorActivity must have its receiver registered
		// before this fires.
		getBaseContext().sendBroadcast(mIntent);

		try {
			Thread.sleep(1000);
		    } catch (InterruptedException e) {
		      e.printStackTrace();
		    }
		
		Log.i(ACTIVITYNAME,  "startService():::::::");
		// Same Intent object, only its action changed.
		mIntent.setAction("fmp.image2");
		
		getBaseContext().sendBroadcast(mIntent);
	}

}
